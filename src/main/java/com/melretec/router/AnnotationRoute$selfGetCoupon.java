/*
 * Adds one activity route, /selfGetCoupon leading to MallTicketReceiveListActivity, to the map the
 * caller passes to loadData.
 */
package com.melretec.router;

import com.melretec.coupon.activity.MallTicketReceiveListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$selfGetCoupon implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template holds one numbered slot for eventId, and the key strips the ?eventId=%1$s
    // suffix.
    datas.put("/selfGetCoupon", RouterModel.build("/selfGetCoupon?eventId=%1$s", "selfGetCoupon", MallTicketReceiveListActivity.class, RouteType.ACTIVITY));
  }
}
