/*
 * Adds one activity route, /routerFragmentActivity leading to RouterFragmentActivity from the
 * shared page package, to the map passed to loadData.
 */
package com.melretec.router;

import com.melretec.basecommonlib.page.RouterFragmentActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$routerFragmentActivity implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template holds two numbered slots, routerUrl as %1$s and title as %2$s. The key keeps
    // only the path.
    datas.put("/routerFragmentActivity", RouterModel.build("/routerFragmentActivity?routerUrl=%1$s&title=%2$s", "routerFragmentActivity", RouterFragmentActivity.class, RouteType.ACTIVITY));
  }
}
