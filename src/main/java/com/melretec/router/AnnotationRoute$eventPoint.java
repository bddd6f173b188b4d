/*
 * Puts the activity route "/eventPoint" into the caller's map, grouped under "eventPoint" with no
 * query template, so the key and the built path are the same string.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.UserEventScoreActivity;

import java.util.Map;

public class AnnotationRoute$eventPoint implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/eventPoint", RouterModel.build("/eventPoint", "eventPoint", UserEventScoreActivity.class, RouteType.ACTIVITY));
    }
}
