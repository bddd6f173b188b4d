/*
 * Registers one parameterless activity route for the user's event list under group "myEvent".
 */
package com.melretec.router;

import com.melretec.mixcevent.activity.MyIdeaEventListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$myEvent implements IRouter {

    /**
     * Template and key are identical because no query values are taken.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {
        // 我的活动
        map.put("/myEvent", RouterModel.build("/myEvent", "myEvent", MyIdeaEventListActivity.class, RouteType.ACTIVITY));

    }
}
