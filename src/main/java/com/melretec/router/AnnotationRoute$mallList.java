/*
 * Registers one parameterless activity route for the mall list.
 */
package com.melretec.router;

import com.melretec.main.activity.malls.MallListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$mallList implements IRouter {

    @Override
    public void loadData(Map<String, RouterModel> datas) {
        // Key, template and group all use the same "mallList" name, so renaming one without the
        // others splits them.
        datas.put("/mallList", RouterModel.build("/mallList", "mallList", MallListActivity.class, RouteType.ACTIVITY));
    }

}
