/*
 * Adds two routes under group "event": "/event/idea" as a fragment and "/event/idea/detail" as an
 * activity that takes an eventId query slot.
 */
package com.melretec.router;

import com.melretec.mixcevent.activity.IdeaClassDetailActivity;
import com.melretec.mixcevent.fragment.IdeaClassFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$event implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The key drops the "?eventId=%1$s" template that the built path keeps.
        map.put("/event/idea/detail", RouterModel.build("/event/idea/detail?eventId=%1$s", "event", IdeaClassDetailActivity.class, RouteType.ACTIVITY));
        map.put("/event/idea", RouterModel.build("/event/idea", "event", IdeaClassFragment.class, RouteType.FRAGMENT_V4));
    }
}
