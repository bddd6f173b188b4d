/*
 * Adds one activity route, /phoneBindThirdPlatform leading to BindForCodeActivity, to the map
 * passed to loadData.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.BindForCodeActivity;

import java.util.Map;

public class AnnotationRoute$phoneBindThirdPlatform implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // Because Map.put replaces any earlier value for an equal key, a later put of this key
    // overwrites this entry.
    datas.put("/phoneBindThirdPlatform", RouterModel.build("/phoneBindThirdPlatform", "phoneBindThirdPlatform", BindForCodeActivity.class, RouteType.ACTIVITY));
  }
}
