/*
 * Adds one activity route, /signInRemind leading to SignInSetNotificationActivity, to the map the
 * caller passes in.
 */
package com.melretec.router;

import com.melretec.main.activity.SignInSetNotificationActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$signInRemind implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The group is the path without its slash, and the template carries no query slots.
    datas.put("/signInRemind", RouterModel.build("/signInRemind", "signInRemind", SignInSetNotificationActivity.class, RouteType.ACTIVITY));
  }
}
