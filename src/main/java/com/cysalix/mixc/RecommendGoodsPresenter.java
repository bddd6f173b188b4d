/*
 * Requests one page of cart recommendations by sending pageNum and pageSize under the gateway
 * method mixc.app.cart.recommend. The result or the failure goes to the callback through
 * LoadCallbackAdapter.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;
import com.melretec.groupbuy.restful.ShoppingCarRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods recommended under the cart, page by page, from the gateway.
 */
public class RecommendGoodsPresenter extends MallBaseHelper {

    public void loadRecommendGoods(int pageNum, int pageSize, LoadCallback<BaseRestfulListResultData<ShoppingCarRecommendGoodModel>> callback) {
        // The paging values go in as boxed integers rather than strings; buildRequestParams
        // receives the map as it is.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        createApi(ShoppingCarRestful.class).getShoppingCarRecommendList(ApiRequestParams.buildRequestParams("mixc.app.cart.recommend", params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
