/*
 * Adds one activity route, /shopDetail leading to ShopDetailActivityV2, to the map the caller
 * passes in.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.shop.activity.ShopDetailActivityV2;

import java.util.Map;

public class AnnotationRoute$shopDetail implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template has one slot, %1$s, for shopId, and the key drops the query suffix.
    datas.put("/shopDetail", RouterModel.build("/shopDetail?shopId=%1$s", "shopDetail", ShopDetailActivityV2.class, RouteType.ACTIVITY));
  }
}
