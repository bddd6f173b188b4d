/*
 * Builds the request for one page of the member's collected events at v1/favorite/event; the
 * returned Call is handed back without being started here.
 */
package com.melretec.main.activity.collection.presenter

import com.cysalix.lib.activity.view.IListView
import com.cysalix.lib.restful.result.ResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.cysalix.mixc.ApiRequestParams
import com.melretec.main.model.CollectionEventModel
import com.melretec.main.restful.CollectionRestful
import retrofit2.Call

/**
 * 收藏的活动，按页读取 v1/favorite/event。
 */
class CollectionEventPresenter(baseView: IListView<CollectionEventModel, BaseRestfulListResultData<CollectionEventModel>>) :
    BaseCollectionPresenter<CollectionEventModel, BaseRestfulListResultData<CollectionEventModel>, IListView<CollectionEventModel, BaseRestfulListResultData<CollectionEventModel>>>(baseView) {

    /**
     * Only pageNum is sent and any extra args are ignored. Example: page 3 gives {pageNum=3},
     * passed with the path to buildSignedStringParams.
     */
    override fun createRequest(pageNum: Int, vararg args: Any?): Call<ResultData<BaseRestfulListResultData<CollectionEventModel>>> {
        val params = HashMap<String, String>()
        params["pageNum"] = pageNum.toString()
        return createApi(CollectionRestful::class.java)
            .getCollectionEvents(ApiRequestParams.buildSignedStringParams("v1/favorite/event", params))
    }
}
