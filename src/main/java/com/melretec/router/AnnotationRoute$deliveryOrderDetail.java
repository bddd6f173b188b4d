/*
 * Registers one activity route keyed by "/deliveryOrderDetail". Its stored path appends a one-slot
 * orderNo template, so the key stays the bare path.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.ShoppingCartOrderDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$deliveryOrderDetail implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // String.format on the template with "A1" gives "/deliveryOrderDetail?orderNo=A1".
        map.put("/deliveryOrderDetail", RouterModel.build("/deliveryOrderDetail?orderNo=%1$s", "deliveryOrderDetail", ShoppingCartOrderDetailActivity.class, RouteType.ACTIVITY));
    }
}
