/*
 * Adds CommentModule to a caller-supplied module map as a module entry keyed "comment".
 */
package com.melretec.router;

import com.cysalix.mixc.CommentModule;
import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.provider.IModule;

import java.util.Map;

public class AnnotationModule$comment implements IModule {
    @Override
    public void loadData(Map<String, ModuleModel> datas) {
        // Unlike the interceptor entries, this build call takes no extra string argument, and put
        // overwrites any existing "comment" entry.
        datas.put("comment", ModuleModel.build("comment", CommentModule.class, RouteType.MODULE));
    }
}
