/*
 * Holds the state of a product specification picker. fetchSkuDetail requests spec data for spuId
 * and, on success, splits the response into floor models, the page model with its selected spec
 * IDs, the base info and the order snapshot. Each of these is published through its own LiveData.
 * Page progress goes through pageStateLiveData with codes 1 at start, 2 on success and 5 on
 * failure. Service errors are posted to fetchServiceErrorLiveData, and transport failures also
 * show a toast with the message.
 */
package com.cysalix.mixc

import androidx.lifecycle.MutableLiveData
import com.cysalix.lib.restful.callback.BaseLibCallback
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.restful.result.BaseLibResultData
import com.cysalix.lib.utils.McGsonUtil
import com.cysalix.lib.utils.ToastUtils
import com.belberio.lib.page.model.PageModel
import com.google.gson.JsonElement
import com.melretec.basecommonlib.model.FloorModel
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.model.EcoOrderConfirmModel
import com.melretec.eco.page.productdetail.EPDBaseInfoModel
import com.melretec.eco.restful.EcoRestful
import com.melretec.eco.view.sku.EcoSkuBaseInfoModel
import com.melretec.eco.view.sku.EcoSkuModel

class SkuViewModel : BaseViewModel() {


    /**
     * Must be set before fetchSkuDetail, which sends it unchanged; it is empty by default.
     */
    var spuId:String = ""
    var specDetailIds : ArrayList<String> = arrayListOf()    // 选中第规格ID
    var num = 1L
    var fetchServiceErrorLiveData : MutableLiveData<BaseLibResultData<*>> = MutableLiveData()

    var externInfoLiveData : MutableLiveData<PageModel<Any>?> = MutableLiveData()

    /**
     * ui 页面数据
     */
    var datasLiveData : MutableLiveData<ArrayList<FloorModel>> = MutableLiveData()

    var baseInfoLiveData : MutableLiveData<EcoSkuBaseInfoModel> = MutableLiveData()

    /**
     * 订单
     */
    var orderInfo: EcoOrderConfirmModel? = null


    /**
     * Replaces specDetailIds with the IDs found under the baseInfo entry of extraInfo, then
     * publishes the model; a null model or a missing entry leaves the list empty.
     */
    fun updatePageInfo(model: PageModel<Any>?){
        specDetailIds.clear()
        model?.extraInfo?.let { extra ->
            val value = extra["baseInfo"]
            value?.let {
                // Round-trips the untyped entry through JSON so Gson can bind it again as
                // EPDBaseInfoModel.
                val baseStr = McGsonUtil.getGson().toJson(value)
                McGsonUtil.getGson().fromJson(baseStr,EPDBaseInfoModel::class.java)?.let {baseModel ->
                    baseModel.specDetailIds?.let {
                        specDetailIds.addAll(it)
                    }
                }
            }
        }
        // Assigned with setValue, which LiveData allows only on the main thread.
        externInfoLiveData.value = model
    }

    /**
     * Builds floors from JSON objects only; non-object elements and floors for which
     * createFloorModel returns null are dropped, and a null list posts an empty one.
     */
    fun updateFloorInfo(items: List<JsonElement>?) {
        val dataList = arrayListOf<FloorModel>()
        items?.forEach floorList@ { element ->
            if (!element.isJsonObject) {
                return@floorList
            }
            val type = getFloorType(element)
            // The floor type chooses the wrapper's model class, which is used together with the
            // cardItem member to create the model.
            val  floor =  createFloorModel(type, element.asJsonObject["cardItem"], WrapFactory.getWrapInterface(type).getModelType())
            floor?.let {
                dataList.add(it)
            }
        }
        datasLiveData.postValue(dataList)
    }

    private fun updateSkuBaseInfo(model: EcoSkuBaseInfoModel?){
        model?.let {
            baseInfoLiveData.postValue(it)
        }
    }

    /**
     * With an empty specIds, specDetailIds is left out, so the request carries only spuId.
     */
    fun fetchSkuDetail(specIds : ArrayList<String> = arrayListOf()){
        pageStateLiveData().postValue(PageStateEvent("progress", 1,""))
        val params = hashMapOf<String,Any>()
        params["spuId"] = spuId
        if (specIds.isNotEmpty()){
            params["specDetailIds"] = specIds
        }

        createService(EcoRestful::class.java).getSkuDetailInfo(ParamsBuilder.buildRequestParams(
            "v1/app/goods/specs", params)).enqueue(object : BaseLibCallback<EcoSkuModel>(){
            override fun onSuccess(model: EcoSkuModel?) {
                pageStateLiveData().value = PageStateEvent("progress", 2,"")
                model?.let { result ->
                    this@SkuViewModel.updateFloorInfo(result.items)
                    updatePageInfo(result.extraInfo?.goodsInfo)
                    updateSkuBaseInfo(result.extraInfo?.baseInfo)
                    orderInfo = result.extraInfo?.orderSnapshot
                }

            }

            // Returns whether the error counts as a custom service error, but posts the raw data
            // in either case.
            override fun handlerFetchDataFail(data: BaseLibResultData<*>?): Boolean {
                val isError = MixcBaseCallback.isCustomServiceError(data)
                fetchServiceErrorLiveData.postValue(data)
                return isError
            }

            override fun onFail(errorType: BaseLibRestfulResultCallback.ErrorType, errorCode: Int, errorMsg: String) {
                pageStateLiveData().postValue(PageStateEvent("progress", 5,errorMsg))
                ToastUtils.toast(errorMsg)
            }
        })

    }

}
