/*
 * Adds the activity route "/createCard" to the map passed to loadData, using the path segment as
 * the group name and no query template.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.CreateCardActivity;

import java.util.Map;

public class AnnotationRoute$createCard implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/createCard", RouterModel.build("/createCard", "createCard", CreateCardActivity.class, RouteType.ACTIVITY));
    }
}
