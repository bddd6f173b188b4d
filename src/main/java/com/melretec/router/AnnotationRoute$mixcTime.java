/*
 * Registers a single parameterless FRAGMENT_V4 route keyed and grouped by "mixcTime".
 */
package com.melretec.router;

import com.melretec.main.fragment.MixcTimeFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$mixcTime implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        // The key equals the template because the fragment takes no query values.
        datas.put("/mixcTime", RouterModel.build("/mixcTime", "mixcTime", MixcTimeFragment.class, RouteType.FRAGMENT_V4));
    }
}
