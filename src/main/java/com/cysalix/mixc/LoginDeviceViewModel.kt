/*
 * Loads the member's logged-in devices into deviceListLiveData and kicks one device off, reporting
 * progress and errors through setState. Kicking does not refetch the list. On success it removes
 * the kicked session from the list already held, so a list must have been loaded for the change to
 * show.
 */
package com.cysalix.mixc

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.restful.callback.RestfulResultCallback
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.user.page.accountcontrol.model.LoginDeviceModel

class LoginDeviceViewModel : BaseViewModel(), RestfulResultCallback {
    private var currentSessionId: String = ""

    val deviceListLiveData: ValueLiveData<List<LoginDeviceModel>> = ValueLiveData()

    /**
     * 获取登录设备列表
     */
    fun fetchLoginDeviceList() {
        // Sends an empty parameter map; success posts the whole list, and failure sets state 3
        // with the server's message.
        createService(ILoginDevicesService::class.java).loginDeviceList(ParamsBuilder.buildRequestParams("mixc.app.member.loginDevices.list", HashMap<String, Any>()))
            .enqueue(object : MixcBaseCallback<List<LoginDeviceModel>>() {
                override fun onSuccess(resultData: List<LoginDeviceModel>) {
                    setState(2)
                    deviceListLiveData.postValue(resultData)
                }

                override fun onFail(type: BaseLibRestfulResultCallback.ErrorType?, code: Int, errorMsg: String) {
                    setState(3, errorMsg)
                }
            })
    }

    /**
     * 退出设备
     */
    fun logoutDevice(sessionId: String) {
        currentSessionId = sessionId

        setState(1, progressText = "progress")
        val params: MutableMap<String, Any> = HashMap()
        params["sessionId"] = sessionId
        createService(ILoginDevicesService::class.java).loginDevicesKick(ParamsBuilder.buildRequestParams("mixc.app.member.loginDevices.kick", params))
            .enqueue(object : MixcBaseCallback<LoginDeviceModel>() {
                override fun onSuccess(resultData: LoginDeviceModel) {
                    setState(2, progressText = "progress")
                    // Ends here if no list was ever loaded. Otherwise every entry whose sessionId
                    // matches the one the server returned is dropped, e.g. [A, B, C] with B
                    // returned becomes [A, C].
                    val currentList = deviceListLiveData.value ?: return
                    val newList = currentList.filter {
                        it.sessionId != resultData.sessionId
                    }
                    deviceListLiveData.value = newList
                }

                override fun onFail(type: BaseLibRestfulResultCallback.ErrorType?, code: Int, errorMsg: String) {
                    setState(3, errorMsg, "progress")
                }
            })
    }
}
