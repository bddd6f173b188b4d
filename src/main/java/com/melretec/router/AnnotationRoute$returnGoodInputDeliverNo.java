/*
 * Adds one activity route, /returnGoodInputDeliverNo leading to ReturnGoodInputDeliverNoActivity,
 * to the map the caller passes in.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.ReturnGoodInputDeliverNoActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$returnGoodInputDeliverNo implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // With no query slots, the key, the template and the group differ only by the leading slash.
    datas.put("/returnGoodInputDeliverNo", RouterModel.build("/returnGoodInputDeliverNo", "returnGoodInputDeliverNo", ReturnGoodInputDeliverNoActivity.class, RouteType.ACTIVITY));
  }
}
