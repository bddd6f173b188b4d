/*
 * Adds one activity route, /return/records leading to ReturnGoodsRecordActivity, to the map passed
 * to loadData.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.ReturnGoodsRecordActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$return implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The three slots hold couponId, orderSubNo and couponState in that order. The group is
    // return, the first path segment.
    datas.put("/return/records", RouterModel.build("/return/records?couponId=%1$s&orderSubNo=%2$s&couponState=%3$s", "return", ReturnGoodsRecordActivity.class, RouteType.ACTIVITY));
  }
}
