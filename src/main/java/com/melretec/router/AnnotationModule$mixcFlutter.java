/*
 * Adds MixcFlutterModule to a caller-supplied module map as a module entry keyed "mixcFlutter".
 */
package com.melretec.router;

import com.cysalix.mixc.MixcFlutterModule;
import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.provider.IModule;

import java.util.Map;

public class AnnotationModule$mixcFlutter implements IModule {
    @Override
    public void loadData(Map<String, ModuleModel> map) {
        // String keys are case-sensitive, so lookups must use "mixcFlutter" exactly as written
        // here.
        map.put("mixcFlutter", ModuleModel.build("mixcFlutter", MixcFlutterModule.class, RouteType.MODULE));
    }
}
