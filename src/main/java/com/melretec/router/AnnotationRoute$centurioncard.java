/*
 * Puts one activity route, "/centurioncard", into the route map, grouped under the same lowercase
 * segment name.
 */
package com.melretec.router;

import com.melretec.main.activity.newusercenter.centurion.activity.UserCenturionDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$centurioncard implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The key and the built path are the same lowercase string, with no query template.
        map.put("/centurioncard", RouterModel.build("/centurioncard", "centurioncard", UserCenturionDetailActivity.class, RouteType.ACTIVITY));
    }
}
