/*
 * Registers the activity route "/businessCooperation" in the caller's map, reusing the path
 * segment as its group name.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.UserBusinessCooprationActivity;

import java.util.Map;

public class AnnotationRoute$businessCooperation implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The key is the only link to the target class; nothing in this code derives the class
        // from the path.
        map.put("/businessCooperation", RouterModel.build("/businessCooperation", "businessCooperation", UserBusinessCooprationActivity.class, RouteType.ACTIVITY));
    }
}
