/*
 * Maps "/app/newYearGame" to an activity route under the group string "app" and writes it into the
 * map supplied by the caller.
 */
package com.melretec.router;

import com.melretec.main.activity.NewYearGameActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$app implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The group argument repeats only the first path segment, while the key keeps the full
        // two-segment path.
        map.put("/app/newYearGame", RouterModel.build("/app/newYearGame", "app", NewYearGameActivity.class, RouteType.ACTIVITY));
    }
}
