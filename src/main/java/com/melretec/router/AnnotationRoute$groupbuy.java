/*
 * Registers three parameterless activity routes under group "groupbuy" for pay-type selection,
 * order confirmation and the coupon list.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.GPGoodCouponsListActivity;
import com.melretec.groupbuy.activity.GPOrderConfirmActivity;
import com.melretec.groupbuy.activity.PayTypeSelectActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$groupbuy implements IRouter {

    /**
     * Each key equals its template because none of these routes takes query values, and all three
     * share the group string, which is the path's first segment.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {
        //支付方式选择
        map.put("/groupbuy/payType", RouterModel.build("/groupbuy/payType", "groupbuy", PayTypeSelectActivity.class, RouteType.ACTIVITY));

        //订单确认
        map.put("/groupbuy/orderConfirm", RouterModel.build("/groupbuy/orderConfirm", "groupbuy", GPOrderConfirmActivity.class, RouteType.ACTIVITY));

        //团购商品券信息
        map.put("/groupbuy/goodCouponList", RouterModel.build("/groupbuy/goodCouponList", "groupbuy", GPGoodCouponsListActivity.class, RouteType.ACTIVITY));
    }

}
