/*
 * Adds one route, /space leading to SpaceFragment, to the map passed to loadData, with route type
 * FRAGMENT_V4.
 */
package com.melretec.router;

import com.melretec.main.activity.space.fragment.SpaceFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$space implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The target is a fragment class, so ACTIVITY is not the type used here.
    datas.put("/space", RouterModel.build("/space", "space", SpaceFragment.class, RouteType.FRAGMENT_V4));
  }
}
