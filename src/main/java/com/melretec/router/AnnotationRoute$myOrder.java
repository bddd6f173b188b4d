/*
 * Registers one activity route for the order list whose template takes a single pageTag value.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.MultiplePurchaseOrderActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$myOrder implements IRouter {

    /**
     * The key is the bare "/myOrder" path, and "?pageTag=%1$s" appears only in the template.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        //我的订单
        map.put("/myOrder", RouterModel.build("/myOrder?pageTag=%1$s", "myOrder", MultiplePurchaseOrderActivity.class, RouteType.ACTIVITY));
    }
}
