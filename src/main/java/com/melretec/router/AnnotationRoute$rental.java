/*
 * Adds nine activity routes, all in group rental, to the map passed to loadData, one put per page
 * of the rental flow. Each key is its template with any query part removed, so lookups match on
 * the bare path. The nine keys are distinct, so no put in this method overwrites another. Map.put
 * still replaces an entry with an equal key that is already in the map.
 */
package com.melretec.router;

import com.cysalix.mixc.rental.activity.RentalConfimPurchaseActivity;
import com.cysalix.mixc.rental.activity.RentalHomeActivity;
import com.cysalix.mixc.rental.activity.RentalInfoDetailActivity;
import com.cysalix.mixc.rental.activity.RentalOrderCodeConsumeActivity;
import com.cysalix.mixc.rental.activity.RentalOrderDetailActivity;
import com.cysalix.mixc.rental.activity.RentalOrderWaitPayDetailActivity;
import com.cysalix.mixc.rental.activity.RentalOrderWaitReceiveDetailActivity;
import com.cysalix.mixc.rental.activity.RentalStatusPurchaseResultActivity;
import com.cysalix.mixc.rental.activity.RentalStatusReceiveAndBackResultActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$rental implements IRouter {
  /**
   * Nested paths such as /rental/orderDetail/waitPay are separate exact keys. A map lookup matches
   * the whole string, so /rental does not match them.
   */
  @Override public void loadData(Map<String, RouterModel> datas) {
    datas.put("/rental", RouterModel.build("/rental", "rental", RentalHomeActivity.class, RouteType.ACTIVITY));
    datas.put("/rental/orderDetail", RouterModel.build("/rental/orderDetail", "rental", RentalOrderDetailActivity.class, RouteType.ACTIVITY));
    datas.put("/rental/orderDetail/waitReceive", RouterModel.build("/rental/orderDetail/waitReceive", "rental", RentalOrderWaitReceiveDetailActivity.class, RouteType.ACTIVITY));
    // The query has three numbered slots, in the order couponId as %1$s, couponState as %2$s and
    // tradeNo as %3$s. The key keeps only /rental/rentalPayConfirmDetail.
    datas.put("/rental/rentalPayConfirmDetail", RouterModel.build("/rental/rentalPayConfirmDetail?couponId=%1$s&couponState=%2$s&tradeNo=%3$s", "rental", RentalConfimPurchaseActivity.class, RouteType.ACTIVITY));
    datas.put("/rental/orderDetail/waitPay", RouterModel.build("/rental/orderDetail/waitPay", "rental", RentalOrderWaitPayDetailActivity.class, RouteType.ACTIVITY));
    // The one slot, %1$s, holds pageIndex. The key drops the ?pageIndex=%1$s suffix.
    datas.put("/rental/rentalInfoDetail", RouterModel.build("/rental/rentalInfoDetail?pageIndex=%1$s", "rental", RentalInfoDetailActivity.class, RouteType.ACTIVITY));
    datas.put("/rental/statusResult/purchase", RouterModel.build("/rental/statusResult/purchase", "rental", RentalStatusPurchaseResultActivity.class, RouteType.ACTIVITY));
    datas.put("/rental/statusResult/receiveAndreturn", RouterModel.build("/rental/statusResult/receiveAndreturn", "rental", RentalStatusReceiveAndBackResultActivity.class, RouteType.ACTIVITY));
    // Every entry here passes the same group, rental, whatever the depth of its path.
    datas.put("/rental/rentalResultQr", RouterModel.build("/rental/rentalResultQr", "rental", RentalOrderCodeConsumeActivity.class, RouteType.ACTIVITY));
  }
}
