/*
 * Registers seven routes under group "eco" in the map passed to loadData: two fragments and five
 * activities. Only the order detail and product detail entries carry a query template, and their
 * keys remain the bare paths. Each put uses a distinct key, so no entry replaces another within
 * this method.
 */
package com.melretec.router;

import com.melretec.eco.page.flashDetail.EcoFlashDetailActivity;
import com.melretec.eco.page.flashgoodlist.fragment.EcoFlashGoodListFragment;
import com.melretec.eco.page.home.EcoHomeFragment;
import com.melretec.eco.page.orderconfirm.EcoOrderConfirmActivity;
import com.melretec.eco.page.orderdetail.EcoOrderDetailActivity;
import com.melretec.eco.page.paycomplete.EcoPaySuccessActivity;
import com.melretec.eco.page.productdetail.EcoProductDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$eco implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/eco/home", RouterModel.build("/eco/home", "eco", EcoHomeFragment.class, RouteType.FRAGMENT_V4));
        // One slot, orderNo; String.format with "A1" gives "/eco/orderDetail?orderNo=A1".
        map.put("/eco/orderDetail", RouterModel.build("/eco/orderDetail?orderNo=%1$s", "eco", EcoOrderDetailActivity.class, RouteType.ACTIVITY));
        map.put("/eco/order/confirm", RouterModel.build("/eco/order/confirm", "eco", EcoOrderConfirmActivity.class, RouteType.ACTIVITY));
        map.put("/eco/pay/success", RouterModel.build("/eco/pay/success", "eco", EcoPaySuccessActivity.class, RouteType.ACTIVITY));
        // One slot, gbId; no other eco route here declares parameters.
        map.put("/eco/productDetail", RouterModel.build("/eco/productDetail?gbId=%1$s", "eco", EcoProductDetailActivity.class, RouteType.ACTIVITY));
        // "/eco/flash/detail" and "/eco/flash/goodList" share a prefix but differ in type: this
        // one is an activity and the next is a fragment.
        map.put("/eco/flash/detail", RouterModel.build("/eco/flash/detail", "eco", EcoFlashDetailActivity.class, RouteType.ACTIVITY));
        map.put("/eco/flash/goodList", RouterModel.build("/eco/flash/goodList", "eco", EcoFlashGoodListFragment.class, RouteType.FRAGMENT_V4));
    }
}
