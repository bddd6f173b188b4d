/*
 * Registers three routes under group "home": one FRAGMENT_V4 feed and two parameterless
 * activities.
 */
package com.melretec.router;

import com.melretec.main.activity.HomeActivity;
import com.melretec.main.activity.update.UpgradeActivity;
import com.melretec.main.mixchome.fragment.HomeFeedsFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$home implements IRouter {

    @Override
    public void loadData(Map<String, RouterModel> datas) {
        // The feed is the only fragment entry here; the other two keys map to activities.
        datas.put("/home/ugc/feed", RouterModel.build("/home/ugc/feed", "home", HomeFeedsFragment.class, RouteType.FRAGMENT_V4));
        datas.put("/home", RouterModel.build("/home", "home", HomeActivity.class, RouteType.ACTIVITY));
        // Each key equals its template because none of these routes takes query values.
        datas.put("/home/appUpdate", RouterModel.build("/home/appUpdate", "home", UpgradeActivity.class, RouteType.ACTIVITY));
    }
}
