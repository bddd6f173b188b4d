/*
 * Adds one activity route, /sh/metro leading to ZenvoNoActivity, to the map passed to loadData.
 */
package com.melretec.router;

import com.melretec.main.third.ZenvoNoActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$sh implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The group argument sh is the first segment of the two-segment path.
    datas.put("/sh/metro", RouterModel.build("/sh/metro", "sh", ZenvoNoActivity.class, RouteType.ACTIVITY));
  }
}
