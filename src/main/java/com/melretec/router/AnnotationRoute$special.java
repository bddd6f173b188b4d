/*
 * Adds one route, /special leading to SpecialListFragment, to the map passed in when loadData
 * runs, typed as FRAGMENT_V4.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.special.fragment.SpecialListFragment;

import java.util.Map;

public class AnnotationRoute$special implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The key /special stays separate from /specialDetail, which leads to an activity instead.
    datas.put("/special", RouterModel.build("/special", "special", SpecialListFragment.class, RouteType.FRAGMENT_V4));
  }
}
