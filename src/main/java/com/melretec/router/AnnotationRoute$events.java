/*
 * Registers "/events" as a fragment route in the caller's map. The plural group "events" is
 * distinct from the "event" and "eventDetail" groups.
 */
package com.melretec.router;

import com.melretec.mixcevent.activity.EventListMainFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$events implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/events", RouterModel.build("/events", "events", EventListMainFragment.class, RouteType.FRAGMENT_V4));
    }
}
