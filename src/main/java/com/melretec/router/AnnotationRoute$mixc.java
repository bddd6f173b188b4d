/*
 * Registers one parameterless FRAGMENT_V4 route for the mixc home fragment.
 */
package com.melretec.router;

import com.melretec.main.mixchome.MixcHomeFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$mixc implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        // Key and template match because no query values are used, and the group is the first path
        // segment.
        datas.put("/mixc/home", RouterModel.build("/mixc/home", "mixc", MixcHomeFragment.class, RouteType.FRAGMENT_V4));
    }
}
