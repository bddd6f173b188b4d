/*
 * Adds one activity route, /register leading to RegisterActivity, to the map the caller passes in.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.RegisterActivity;

import java.util.Map;

public class AnnotationRoute$register implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The group is the single path segment without its slash, and the template has no slots.
    datas.put("/register", RouterModel.build("/register", "register", RegisterActivity.class, RouteType.ACTIVITY));
  }
}
