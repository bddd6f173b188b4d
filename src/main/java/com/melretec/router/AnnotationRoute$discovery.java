/*
 * Adds one fragment route, "/discovery/feeds", under group "discovery" to the caller's map.
 */
package com.melretec.router;

import com.melretec.main.mixchome.feeds.MixcFeedsDiscoveryFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$discovery implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // Only the nested path is registered; this code puts no entry under a bare "/discovery"
        // key.
        map.put("/discovery/feeds", RouterModel.build("/discovery/feeds", "discovery", MixcFeedsDiscoveryFragment.class, RouteType.FRAGMENT_V4));
    }
}
