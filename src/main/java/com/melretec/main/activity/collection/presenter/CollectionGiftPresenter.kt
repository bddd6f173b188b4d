/*
 * Builds the request for one page of the member's collected gifts at v2/favorite/gifts; the
 * returned Call is handed back without being started here.
 */
package com.melretec.main.activity.collection.presenter

import com.cysalix.lib.activity.view.IListView
import com.cysalix.lib.restful.result.ResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.cysalix.mixc.ApiRequestParams
import com.melretec.main.model.CollectionGiftModel
import com.melretec.main.restful.CollectionRestful
import retrofit2.Call

/**
 * 收藏的礼品，按页读取 v2/favorite/gifts。
 */
class CollectionGiftPresenter(baseView: IListView<CollectionGiftModel, BaseRestfulListResultData<CollectionGiftModel>>) :
    BaseCollectionPresenter<CollectionGiftModel, BaseRestfulListResultData<CollectionGiftModel>, IListView<CollectionGiftModel, BaseRestfulListResultData<CollectionGiftModel>>>(baseView) {

    /**
     * Only pageNum is sent and any extra args are ignored. Example: page 3 gives {pageNum=3},
     * passed with the path to buildSignedStringParams.
     */
    override fun createRequest(pageNum: Int, vararg args: Any?): Call<ResultData<BaseRestfulListResultData<CollectionGiftModel>>> {
        val params = HashMap<String, String>()
        params["pageNum"] = pageNum.toString()
        return createApi(CollectionRestful::class.java)
            .getCollectionGifts(ApiRequestParams.buildSignedStringParams("v2/favorite/gifts", params))
    }
}
