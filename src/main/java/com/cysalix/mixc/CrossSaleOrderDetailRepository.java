/*
 * Fetches one cross-sale order's detail by order number and hands the result to a caller-supplied
 * callback.
 */
package com.cysalix.mixc;

import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;
import com.melretec.groupbuy.restful.GroupBuyingRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * 搭配购订单详情的数据：v1/order/sell/detail。
 */
public class CrossSaleOrderDetailRepository extends MallBaseHelper {

    /**
     * The order number is the only parameter. It is wrapped with the path by getProtocolParams,
     * and the call is enqueued, so the result reaches the callback through LoadCallbackAdapter
     * rather than being returned.
     */
    public void getOrderDetail(String orderNo, LoadCallback<CrossSaleOrderDetailModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        createApi(GroupBuyingRestful.class).fetchCrossSaleOrderDetail(getProtocolParams("v1/order/sell/detail", params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
