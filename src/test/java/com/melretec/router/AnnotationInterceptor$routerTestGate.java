/*
 * Registers one interceptor for tests: loadData puts ARouterTest.GateInterceptor into the caller's
 * map under the key routerTestGate, with an empty group and the INTERCEPTOR route type.
 */
package com.melretec.router;

import com.melretec.api.launcher.ARouterTest;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

/** Test interceptor table. */
public class AnnotationInterceptor$routerTestGate implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        datas.put("routerTestGate", RouterModel.build("routerTestGate", "", ARouterTest.GateInterceptor.class, RouteType.INTERCEPTOR));
    }
}
