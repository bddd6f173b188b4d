/*
 * Registers one activity route for the order detail page that takes a single orderNo query value.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.MixtureOrderDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$orderDetail implements IRouter {

    /**
     * The key is the bare "/orderDetail" path, and the orderNo placeholder appears only in the
     * template.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        //订单详情
        map.put("/orderDetail", RouterModel.build("/orderDetail?orderNo=%1$s", "orderDetail", MixtureOrderDetailActivity.class, RouteType.ACTIVITY));
    }
}
