/*
 * Builds the request for one page of the member's collected brand specials at
 * v2/favorite/specials; the returned Call is handed back without being started here.
 */
package com.melretec.main.activity.collection.presenter

import com.cysalix.lib.activity.view.IListView
import com.cysalix.lib.restful.result.ResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.cysalix.mixc.ApiRequestParams
import com.melretec.main.model.CollectionPromotionModel
import com.melretec.main.restful.CollectionRestful
import retrofit2.Call

/**
 * 收藏的品牌特卖，按页读取 v2/favorite/specials。
 */
class CollectionPromotionPresenter(baseView: IListView<CollectionPromotionModel, BaseRestfulListResultData<CollectionPromotionModel>>) :
    BaseCollectionPresenter<CollectionPromotionModel, BaseRestfulListResultData<CollectionPromotionModel>, IListView<CollectionPromotionModel, BaseRestfulListResultData<CollectionPromotionModel>>>(baseView) {

    /**
     * Only pageNum is sent and any extra args are ignored. Example: page 3 gives {pageNum=3},
     * passed with the path to buildSignedStringParams.
     */
    override fun createRequest(pageNum: Int, vararg args: Any?): Call<ResultData<BaseRestfulListResultData<CollectionPromotionModel>>> {
        val params = HashMap<String, String>()
        params["pageNum"] = pageNum.toString()
        return createApi(CollectionRestful::class.java)
            .getCollectionPromotions(ApiRequestParams.buildSignedStringParams("v2/favorite/specials", params))
    }
}
