/*
 * Adds one activity route, /storeOrderDetail leading to StoreDetailActivity, to the map passed to
 * loadData.
 */
package com.melretec.router;

import com.melretec.eco.page.storeorderdetail.StoreDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$storeOrderDetail implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template holds one numbered slot for orderNo, and the key keeps only the path.
    datas.put("/storeOrderDetail", RouterModel.build("/storeOrderDetail?orderNo=%1$s", "storeOrderDetail", StoreDetailActivity.class, RouteType.ACTIVITY));
  }
}
