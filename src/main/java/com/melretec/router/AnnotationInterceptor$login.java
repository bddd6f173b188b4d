/*
 * Adds LoginInterceptor to a caller-supplied route map as an interceptor entry keyed "login".
 */
package com.melretec.router;

import com.cysalix.mixc.LoginInterceptor;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationInterceptor$login implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> map) {
        // Because this uses put, whichever loader runs last for the key "login" decides the stored
        // model.
        map.put("login", RouterModel.build("login", "", LoginInterceptor.class, RouteType.INTERCEPTOR));
    }
}
