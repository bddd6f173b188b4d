/*
 * Loads hot recommendation items page by page and exposes them through LiveData. Each fetch sets a
 * loading state and sends the current pageNum. On success it merges the page into
 * hotRecommendListLiveData, posts whether another page exists, sets state 2 and advances pageNum.
 * An empty page sets state 4 and a failure sets state 3 with the error message.
 */
package com.cysalix.mixc

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.restful.result.BaseLibResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.commonview.hotrecommend.model.HotRecommendInfoModel
import retrofit2.Call as RestfulCall

class HotRecommendViewModel : BaseViewModel() {
    var call: RestfulCall<BaseLibResultData<BaseRestfulListResultData<HotRecommendInfoModel>>>? =
        null
    val hotRecommendListLiveData: ValueLiveData<List<HotRecommendInfoModel>> =
        ValueLiveData<List<HotRecommendInfoModel>>()
    val hasNextPage: ValueLiveData<Boolean> = ValueLiveData<Boolean>()
    /**
     * Page to request next; it starts at 1 and grows by one after each non-null success that is
     * not an empty page.
     */
    var pageNum = 1

    /**
     * 获取热门推荐数据
     */
    fun fetchHotRecommendData(loadingStyle: String, params: HashMap<String, Any>) {
        // loading
        setState(1, "", loadingStyle)
        // Written into the caller's own map, so the map passed in is changed.
        params["pageNum"] = pageNum
        // Cancels a request still in flight before a new one replaces it in call.
        call?.cancel()
        val restful = createService(
            HotRecommendRestful::class.java
        )
        val params1 =
            ParamsBuilder.buildRequestParams("mixc.app.index.homepage.hotRecommend", params)
        call = restful.getHotRecommendList(params1)
        call?.enqueue(object :
            MixcBaseCallback<BaseRestfulListResultData<HotRecommendInfoModel>>() {
            override fun onSuccess(baseRestfulListResultData: BaseRestfulListResultData<HotRecommendInfoModel>?) {
                val dataList = java.util.ArrayList<HotRecommendInfoModel>()
                // 当前保存的数据集合
                val currentDataList = hotRecommendListLiveData.value
                if (baseRestfulListResultData != null) {
                    baseRestfulListResultData.list?.let {
                        if (it.isEmpty()) {
                            // empty
                            setState(4)
                            // Returns before hasNextPage, state 2 and pageNum change, so an empty
                            // page keeps the stored list and counter as they were.
                            return
                        }
                        // Page 1 replaces the stored list and later pages append to it, e.g. 10
                        // stored items plus 10 from page 2 posts 20.
                        if (baseRestfulListResultData.pageNum != 1 && currentDataList != null) {
                            dataList.addAll(currentDataList)
                        }
                        dataList.addAll(it)
                        hotRecommendListLiveData.postValue(dataList)
                    }
                    // For example, page 3 of 3 posts false and page 2 of 3 posts true.
                    if (baseRestfulListResultData.pageNum >= baseRestfulListResultData.pages) {
                        // 说明最后一页，没有下一页数据了
                        hasNextPage.postValue(false)
                    } else {
                        hasNextPage.postValue(true)
                    }
                    // success
                    setState(2, progressText = loadingStyle)
                    // Only advanced after a non-null success, so after a failure the same page is
                    // requested again on the next call.
                    pageNum++
                }
            }

            override fun onFail(netErrorType: BaseLibRestfulResultCallback.ErrorType?, errorCode: Int, errorMsg: String) {
                // error
                setState(
                    3,
                    errorMsg,
                    loadingStyle
                )
            }
        })
    }
}
