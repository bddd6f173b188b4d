/*
 * Adds one route to the map the caller passes in, linking the key /orderSellDetailInvoiceShow to
 * CrossSaleInvoiceShowActivity as an activity route.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.CrossSaleInvoiceShowActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$orderSellDetailInvoiceShow implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The key is the template with its query part removed, and the template keeps one numbered
    // slot, %1$s, for invoicePic.
    datas.put("/orderSellDetailInvoiceShow", RouterModel.build("/orderSellDetailInvoiceShow?invoicePic=%1$s", "orderSellDetailInvoiceShow", CrossSaleInvoiceShowActivity.class, RouteType.ACTIVITY));
  }
}
