/*
 * Adds CreateCardInterceptor to a caller-supplied route map as an interceptor entry keyed
 * "createCard".
 */
package com.melretec.router;

import com.cysalix.mixc.CreateCardInterceptor;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationInterceptor$createCard implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> map) {
        // The map key repeats the first build argument, and put overwrites any entry already
        // stored under "createCard".
        map.put("createCard", RouterModel.build("createCard", "", CreateCardInterceptor.class, RouteType.INTERCEPTOR));
    }
}
