/*
 * Registers one parameterless activity route for the collection page under group "myCollection".
 */
package com.melretec.router;

import com.melretec.main.activity.collection.CollectionActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$myCollection implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        // The key, template and group all use the "myCollection" name, and no query values are
        // expected.
        datas.put("/myCollection", RouterModel.build("/myCollection", "myCollection", CollectionActivity.class, RouteType.ACTIVITY));
    }
}
