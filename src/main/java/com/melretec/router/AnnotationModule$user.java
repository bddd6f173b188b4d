/*
 * Adds UserModule to a caller-supplied module map as a module entry keyed "user".
 */
package com.melretec.router;

import com.cysalix.mixc.UserModule;
import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.provider.IModule;

import java.util.Map;

public class AnnotationModule$user implements IModule {
    @Override
    public void loadData(Map<String, ModuleModel> map) {
        // The value put returns for a prior entry is ignored, so a duplicate "user" registration
        // replaces the old one without notice.
        map.put("user", ModuleModel.build("user", UserModule.class, RouteType.MODULE));
    }
}
