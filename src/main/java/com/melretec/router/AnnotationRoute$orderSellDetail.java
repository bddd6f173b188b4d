/*
 * Registers one activity route for the cross-sale order detail page that takes a single orderNo
 * query value.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.CrossSaleOrderDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$orderSellDetail implements IRouter {

    /**
     * The key "/orderSellDetail" is distinct from "/orderDetail", so the two order detail routes
     * can coexist if they are loaded into the same map.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {
        //订单详情
        map.put("/orderSellDetail", RouterModel.build("/orderSellDetail?orderNo=%1$s", "orderSellDetail", CrossSaleOrderDetailActivity.class, RouteType.ACTIVITY));
    }
}
