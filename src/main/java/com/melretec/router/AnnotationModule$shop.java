/*
 * Adds ShopApplicationDelegate to a caller-supplied module map as a module entry keyed "shop".
 */
package com.melretec.router;

import com.cysalix.mixc.ShopApplicationDelegate;
import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.provider.IModule;

import java.util.Map;

public class AnnotationModule$shop implements IModule {
    @Override
    public void loadData(Map<String, ModuleModel> map) {
        // As with "main", a delegate class is registered with type MODULE, and put replaces any
        // earlier "shop" entry.
        map.put("shop", ModuleModel.build("shop", ShopApplicationDelegate.class, RouteType.MODULE));
    }
}
