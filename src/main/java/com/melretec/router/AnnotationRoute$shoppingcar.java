/*
 * Adds one route, /shoppingcar leading to ShoppingCarFragment, to the map passed to loadData,
 * typed as FRAGMENT_V4 rather than ACTIVITY.
 */
package com.melretec.router;

import com.melretec.groupbuy.fragment.ShoppingCarFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$shoppingcar implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The target class is a fragment, and the route type passed here matches that.
    datas.put("/shoppingcar", RouterModel.build("/shoppingcar", "shoppingcar", ShoppingCarFragment.class, RouteType.FRAGMENT_V4));
  }
}
