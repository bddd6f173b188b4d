/*
 * Puts one entry into the route map: "/zht/ARShopMap" in group "zht" opens
 * MapKitHomeDelegateActivity as an Activity, and put overwrites any value already under that key.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.shop.activity.MapKitHomeDelegateActivity;

import java.util.Map;

public class AnnotationRoute$zht implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("/zht/ARShopMap", RouterModel.build("/zht/ARShopMap", "zht", MapKitHomeDelegateActivity.class, RouteType.ACTIVITY));
  }
}
