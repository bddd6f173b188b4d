/*
 * Supplies a route table for tests: loadData adds one ACTIVITY entry that maps /routerTest/page,
 * in group routerTest, to ARouterTest.PageActivity, keyed in the caller's map by that same path.
 */
package com.melretec.router;

import com.melretec.api.launcher.ARouterTest;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

/** Test route table, in the shape RouterProcessor writes. */
public class AnnotationRoute$routerTest implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        datas.put("/routerTest/page", RouterModel.build("/routerTest/page", "routerTest", ARouterTest.PageActivity.class, RouteType.ACTIVITY));
    }
}
