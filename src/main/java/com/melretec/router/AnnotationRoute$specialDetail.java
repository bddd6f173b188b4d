/*
 * Adds one activity route, /specialDetail leading to SpecialDetailActivity, to the map the caller
 * passes to loadData.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.special.activity.SpecialDetailActivity;

import java.util.Map;

public class AnnotationRoute$specialDetail implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template has no slots, and the group is the single path segment.
    datas.put("/specialDetail", RouterModel.build("/specialDetail", "specialDetail", SpecialDetailActivity.class, RouteType.ACTIVITY));
  }
}
