/*
 * Loads flash-sale goods one page per call for the current baseId and seriesId, keeping the list
 * in flashGoodListLiveData and reporting in hasNextPage whether more pages remain. Each call sets
 * state 1 and sends mPageNum with the ids that are set. On success it either replaces or extends
 * the held list, gives each item an image-failure resource and a card type, then advances
 * mPageNum. A failure reports state 3 with the server message.
 */
package com.cysalix.mixc

import androidx.lifecycle.MutableLiveData
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.page.flashDetail.model.GoodItemModel
import com.melretec.eco.restful.EcoRestful

class EcoFlashGoodListViewModel : BaseViewModel() {

    var baseId: String? = null

    var seriesId: String? = null

    val flashGoodListLiveData: MutableLiveData<MutableList<GoodItemModel>> = MutableLiveData()

    val hasNextPage: MutableLiveData<Boolean> = MutableLiveData()

    var goodImgFailRes: Int? = null

    /**
     * Incremented only after a successful non-empty response, so a failed or empty fetch asks for
     * the same page again; nothing in this class resets it.
     */
    var mPageNum: Int = 1

    fun fetchFlashGoodList(loadingStyle: String) {
        setState(1, "", loadingStyle)
        val params: MutableMap<String, Any> = HashMap()
        // Copied to a local so the null check holds for the mutable property; a null id is left
        // out of the request rather than sent.
        val currentBaseId = baseId
        if (currentBaseId != null) {
            params["baseId"] = currentBaseId
        }
        val currentSeriesId = seriesId
        if (currentSeriesId != null) {
            params["seriesId"] = currentSeriesId
        }
        params["pageNum"] = mPageNum.toString()
        createService(EcoRestful::class.java)
            .getFlashGoodList(ApiRequestParams.buildRequestParams("v1/popUpShop/queryShowGoodsListBySeriesId", params))
            .enqueue(object : MixcBaseCallback<BaseRestfulListResultData<GoodItemModel>>() {
                override fun onSuccess(resultData: BaseRestfulListResultData<GoodItemModel>) {
                    val newList: MutableList<GoodItemModel> = ArrayList()
                    val currentList = flashGoodListLiveData.value
                    val pageItems = resultData.list
                    if (pageItems != null) {
                        // An empty page sets state 4 and returns before hasNextPage, state 2 and
                        // the page increment run.
                        if (pageItems.isEmpty()) {
                            setState(4)
                            return
                        }
                        // The server's page number decides replace or append: page 1 starts over,
                        // while page 2 with 10 held items and 10 new ones posts 20.
                        if (resultData.pageNum != 1 && currentList != null) {
                            newList.addAll(currentList)
                        }
                        for (model in pageItems) {
                            model.goodImgFailRes = goodImgFailRes
                            // LEFT layout and a missing layout use card type 3, any other layout uses 5.
                            val layout = model.layout
                            if (layout != null) {
                                if (layout == "LEFT") {
                                    model.cardType = 3
                                } else {
                                    model.cardType = 5
                                }
                            } else {
                                model.cardType = 3
                            }
                        }
                        newList.addAll(pageItems)
                        // postValue lets the callback run off the main thread, and a new list
                        // instance is posted each time.
                        flashGoodListLiveData.postValue(newList)
                    }
                    // Also reached when the list is null, so paging still updates; for example
                    // pageNum 3 of pages 3 posts false.
                    if (resultData.pageNum >= resultData.pages) {
                        hasNextPage.postValue(false)
                    } else {
                        hasNextPage.postValue(true)
                    }
                    setState(2, progressText = loadingStyle)
                    // Advances the local counter rather than copying resultData.pageNum.
                    mPageNum = mPageNum + 1
                }

                override fun onFail(type: BaseLibRestfulResultCallback.ErrorType?, code: Int, errorMsg: String) {
                    setState(3, errorMsg, loadingStyle)
                }
            })
    }
}
