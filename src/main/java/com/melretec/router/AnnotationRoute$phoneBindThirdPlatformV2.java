/*
 * Adds one activity route, /phoneBindThirdPlatformV2 leading to BindForCodeActivityV2, to the map
 * passed to loadData.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.BindForCodeActivityV2;

import java.util.Map;

public class AnnotationRoute$phoneBindThirdPlatformV2 implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // This key differs from /phoneBindThirdPlatform, so the two entries sit side by side in the
    // same map.
    datas.put("/phoneBindThirdPlatformV2", RouterModel.build("/phoneBindThirdPlatformV2", "phoneBindThirdPlatformV2", BindForCodeActivityV2.class, RouteType.ACTIVITY));
  }
}
