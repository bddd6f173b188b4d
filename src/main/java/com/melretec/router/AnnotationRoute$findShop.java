/*
 * Adds one activity route, "/findShop", to the route map handed to loadData, reusing the segment
 * as the group name, with no query parameters.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.shop.shopHome.activity.MallShopHomeActivity;

import java.util.Map;

public class AnnotationRoute$findShop implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/findShop", RouterModel.build("/findShop", "findShop", MallShopHomeActivity.class, RouteType.ACTIVITY));
    }
}
