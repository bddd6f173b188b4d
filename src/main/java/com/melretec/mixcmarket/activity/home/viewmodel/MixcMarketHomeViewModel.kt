package com.melretec.mixcmarket.activity.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysalix.lib.restful.RestApiInterfaceFactory
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.restful.result.BaseLibResultData
import com.cysalix.mixc.ParamsBuilder
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.mixcmarket.activity.home.model.MixcMarketHomeModel
import com.melretec.mixcmarket.activity.home.model.SignInResultModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 积分商城首页：头部（积分、签到状态）、楼层和签到
 */
class MixcMarketHomeViewModel : ViewModel() {

    /** status: 1 加载中, 2 结束, 3 失败; type "full" 整页, "progress" 弹框 */
    class PageState(val status: Int, val type: String, val message: String = "")

    val floorList = MutableLiveData<List<MixcMarketHomeModel>>()
    val headerInfo = MutableLiveData<MixcMarketHomeModel>()
    val signInResult = MutableLiveData<SignInResultModel>()
    val pageState = MutableLiveData<PageState>()

    /** The two gateway calls of GiftExchangeRestful (not in the build yet), same methods. */
    interface MarketHomeRestful {
        @FormUrlEncoded
        @Headers("url_header:gateway")
        @POST("gateway")
        fun getMarketHomeData(@FieldMap params: Map<String, String>?): Call<BaseLibResultData<MixcMarketHomeModel>>

        @FormUrlEncoded
        @Headers("url_header:gateway")
        @POST("gateway")
        fun signInAction(@FieldMap params: Map<String, String>?): Call<BaseLibResultData<SignInResultModel>>
    }

    private val restful by lazy {
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(MarketHomeRestful::class.java)
    }

    fun refresh() {
        restful.getMarketHomeData(ParamsBuilder.buildRequestParams(METHOD_HOME, emptyMap<String, Any>()))
            .enqueue(object : MixcBaseCallback<MixcMarketHomeModel>() {
                override fun onSuccess(data: MixcMarketHomeModel?) {
                    pageState.value = PageState(2, "full")
                    if (data != null) {
                        headerInfo.value = data
                        floorList.value = listOf(data)
                    }
                }

                override fun onEmpty(code: Int) {
                    pageState.value = PageState(2, "full")
                }

                override fun onFail(errorType: BaseLibRestfulResultCallback.ErrorType?, code: Int, msg: String?) {
                    pageState.value = PageState(3, "full", msg ?: "")
                }
            })
    }

    fun signIn(type: String) {
        pageState.value = PageState(1, type)
        restful.signInAction(ParamsBuilder.buildRequestParams(METHOD_SIGN_IN, emptyMap<String, Any>()))
            .enqueue(object : MixcBaseCallback<SignInResultModel>() {
                override fun onSuccess(data: SignInResultModel?) {
                    pageState.value = PageState(2, type)
                    data?.let { signInResult.value = it }
                }

                override fun onEmpty(code: Int) {
                    pageState.value = PageState(2, type)
                }

                override fun onFail(errorType: BaseLibRestfulResultCallback.ErrorType?, code: Int, msg: String?) {
                    pageState.value = PageState(3, type, msg ?: "")
                }
            })
    }

    /** The sign-in dialog has closed: the header shows the new points and the signed state. */
    fun onSignInSuccess() {
        refresh()
    }

    companion object {
        const val METHOD_HOME = "mixc.app.market.homepage"
        const val METHOD_SIGN_IN = "mixc.app.market.signIn"
    }
}
