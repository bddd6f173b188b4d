/*
 * Adds a single activity route, "/car", grouped as "car", to the map passed to loadData.
 */
package com.melretec.router;

import com.melretec.park.activity.ParkServiceActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$car implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The key equals the built path, and the route declares no query parameters.
        map.put("/car", RouterModel.build("/car", "car", ParkServiceActivity.class, RouteType.ACTIVITY));
    }
}
