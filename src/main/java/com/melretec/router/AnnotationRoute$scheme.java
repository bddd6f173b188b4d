/*
 * Adds one activity route, /scheme/filter leading to SchemeFilterActivity, to the map passed in
 * when loadData runs.
 */
package com.melretec.router;

import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$scheme implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The group scheme is the first segment of the two-segment path.
    datas.put("/scheme/filter", RouterModel.build("/scheme/filter", "scheme", SchemeFilterActivity.class, RouteType.ACTIVITY));
  }
}
