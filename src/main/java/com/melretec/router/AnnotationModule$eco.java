/*
 * Adds EcoModule to a caller-supplied module map under the key "eco" with type MODULE.
 */
package com.melretec.router;

import com.cysalix.mixc.EcoModule;
import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.provider.IModule;

import java.util.Map;

public class AnnotationModule$eco implements IModule {
    @Override
    public void loadData(Map<String, ModuleModel> map) {
        // Both the map key and the build call use "eco", so renaming only one of them makes the
        // two differ.
        map.put("eco", ModuleModel.build("eco", EcoModule.class, RouteType.MODULE));
    }
}
