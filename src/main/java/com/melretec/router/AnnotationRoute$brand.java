/*
 * Adds one fragment route, "/brand", to the route map passed in by the caller, tagged FRAGMENT_V4
 * and grouped under "brand".
 */
package com.melretec.router;

import com.melretec.groupbuy.fragment.BrandListFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$brand implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The key and the built path coincide, and no parameters are templated.
        map.put("/brand", RouterModel.build("/brand", "brand", BrandListFragment.class, RouteType.FRAGMENT_V4));
    }
}
