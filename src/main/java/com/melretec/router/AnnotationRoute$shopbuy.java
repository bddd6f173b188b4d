/*
 * Adds one activity route, /shopbuy leading to ScanQRCodeActivity from the coupon package, to the
 * map passed to loadData.
 */
package com.melretec.router;

import com.melretec.coupon.activity.ScanQRCodeActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$shopbuy implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template has no slots, so the key equals the template.
    datas.put("/shopbuy", RouterModel.build("/shopbuy", "shopbuy", ScanQRCodeActivity.class, RouteType.ACTIVITY));
  }
}
