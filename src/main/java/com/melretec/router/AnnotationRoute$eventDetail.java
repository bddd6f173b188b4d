/*
 * Registers one activity route keyed by "/eventDetail". Its stored path adds a one-slot eventId
 * template, and its group is separate from the "event" group.
 */
package com.melretec.router;

import com.melretec.mixcevent.activity.MallEventDetailInfoActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$eventDetail implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // Formatting the template with "7" gives "/eventDetail?eventId=7".
        map.put("/eventDetail", RouterModel.build("/eventDetail?eventId=%1$s", "eventDetail", MallEventDetailInfoActivity.class, RouteType.ACTIVITY));
    }
}
