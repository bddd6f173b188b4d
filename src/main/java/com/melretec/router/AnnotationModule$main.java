/*
 * Adds MainApplicationDelegate to a caller-supplied module map as a module entry keyed "main".
 */
package com.melretec.router;

import com.cysalix.mixc.MainApplicationDelegate;
import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.provider.IModule;

import java.util.Map;

public class AnnotationModule$main implements IModule {
    @Override
    public void loadData(Map<String, ModuleModel> datas) {
        // The registered class is a delegate rather than a class named as a module, yet it is
        // still typed MODULE.
        datas.put("main", ModuleModel.build("main", MainApplicationDelegate.class, RouteType.MODULE));
    }
}
