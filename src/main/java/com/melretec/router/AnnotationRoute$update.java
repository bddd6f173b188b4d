/*
 * Adds a single entry to the route map: the path "/update" in group "update" opens
 * UserAboutActivity as an Activity, and put replaces any earlier value under that key.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.UserAboutActivity;

import java.util.Map;

public class AnnotationRoute$update implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("/update", RouterModel.build("/update", "update", UserAboutActivity.class, RouteType.ACTIVITY));
  }
}
