/*
 * Adds one activity route, /promotion leading to PromotionDetailActivity, to the map passed in by
 * the caller.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.special.activity.PromotionDetailActivity;

import java.util.Map;

public class AnnotationRoute$promotion implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template has no query slots, and the group is the path without its leading slash.
    datas.put("/promotion", RouterModel.build("/promotion", "promotion", PromotionDetailActivity.class, RouteType.ACTIVITY));
  }
}
