/*
 * Loads product detail for an SPU, and for a SKU when one is known. It pushes the returned card
 * groups into the page controller and exposes the parsed base info through LiveData. init
 * registers the card resolver and subscribes to a data-provider key, and each emitted value
 * triggers refresh. request posts progress states and calls the detail endpoint. On success it
 * resets groups and stores lastSkuId, which later refresh calls without a SKU reuse. hasData
 * switches failure handling from a full-page error state to a toast once any load has succeeded.
 */
package com.melretec.eco.page.productdetail

import androidx.lifecycle.MutableLiveData
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.utils.McGsonUtil
import com.cysalix.lib.utils.ToastUtils
import com.cysalix.mixc.BaseViewModel
import com.cysalix.mixc.CardGroupHelper
import com.cysalix.mixc.ParamsBuilder
import com.cysalix.mixc.PageStateEvent
import com.cysalix.mixc.observeString
import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.model.PageModel
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.card.epd.EpdCardResolver
import com.melretec.eco.restful.EcoRestful

class EPDViewModel: BaseViewModel() {

    private var pageController: CardGroupHelper? = null

    val baseInfoLiveData = MutableLiveData<EPDBaseInfoModel?>()

    /**
     * Flips to true on the first non-null success and is never reset in this class, so only
     * failures before that point replace the page with an error state.
     */
    var hasData = false

    val eventLiveData = MutableLiveData<Int>()

    /**
     * Taken from baseInfo.skuId of each response that carries baseInfo, or empty when that field
     * is null; refresh falls back to it when called without a SKU.
     */
    var lastSkuId = ""

    /**
     * Sent with every request but not assigned in this class, so callers must set it before init
     * triggers a load.
     */
    var spuId = ""



    fun init(controller: CardGroupHelper) {
        CardProvider.instance.add(EpdCardResolver)
        pageController = controller
        pageController?.let {
            // Each observed value is passed to refresh as the SKU; an empty value falls back to
            // lastSkuId.
            it.dataProvider.observeString("1").observe { spuId ->
                refresh(spuId)
            }
        }

    }

    fun refresh(skuId: String? = null) {
        // Without an explicit SKU, reload the one from the last response
        if (skuId.isNullOrEmpty()) {
            request(lastSkuId)
        } else {
            request(skuId)
        }
    }

    private fun request(skuId: String?) {
        val params = mutableMapOf<String, Any>()
        params["spuId"] = spuId
        // The skuId key is omitted when the SKU is null or empty, so a first load with lastSkuId
        // "" sends only spuId.
        if (skuId.isNullOrEmpty().not()) {
            params["skuId"] = skuId!!
        }
        pageStateLiveData().postValue(PageStateEvent("progress", 1, ""))

        createService(EcoRestful::class.java).getProductDetailInfo(
            ParamsBuilder.buildRequestParams(
                "v1/app/goods/detail", params
            )
        ).enqueue(object : MixcBaseCallback<PageModel<Any>>() {

            override fun onSuccess(data: PageModel<Any>?) {
                pageStateLiveData().value = PageStateEvent("progress", 2, "")
                // A null payload still ends progress but leaves groups, base info and hasData
                // unchanged.
                data?.let {
                    if (!hasData) {
                        hasData = true
                        // Event 1 is posted at most once per ViewModel, on the first non-null
                        // result.
                        eventLiveData.postValue(1)
                    }
                    updateBaseInfo(data)
                }
            }

            override fun onFail(
                errorType: BaseLibRestfulResultCallback.ErrorType,
                errorCode: Int,
                errorMsg: String
            ) {
                pageStateLiveData().postValue(PageStateEvent("progress", 5, errorMsg))
                // Before any success, a 404 becomes a fixed not-found message and other codes keep
                // the server message; afterwards the loaded page stays and only a toast is shown.
                if (!hasData) {


                    val msg = if (404 == errorCode) {
                        "未找到该商品"
                    } else {
                        errorMsg
                    }
                    pageStateLiveData().postValue(PageStateEvent("progress", 3, msg))
                } else {
                    ToastUtils.toast(errorMsg)
                }
            }
        })


    }

    /**
     * Replaces all card groups, then converts extraInfo["baseInfo"] to EPDBaseInfoModel. If
     * extraInfo or that key is missing, lastSkuId and baseInfoLiveData keep their previous values.
     */
    fun updateBaseInfo(pageMode: PageModel<Any>) {
        pageController?.let {
            it.dataProvider.resetGroups(pageMode.groups)
        }

        pageMode.extraInfo?.let {
            it["baseInfo"]?.let {
                // The value is untyped, so it is serialized to JSON and parsed back with Gson to
                // obtain the typed model.
                val json = McGsonUtil.getGson().toJson(it)
                val model = McGsonUtil.getGson().fromJson(json, EPDBaseInfoModel::class.java)
                lastSkuId = model?.skuId ?: ""
                baseInfoLiveData.postValue(model)
            }
        }
    }


}
