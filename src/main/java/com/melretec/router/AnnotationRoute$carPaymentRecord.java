/*
 * Registers "/carPaymentRecord" as an activity route in the caller's map. Its group
 * "carPaymentRecord" is separate from the "car" group, although both names share a prefix.
 */
package com.melretec.router;

import com.melretec.park.activity.PaymentRecordActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$carPaymentRecord implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/carPaymentRecord", RouterModel.build("/carPaymentRecord", "carPaymentRecord", PaymentRecordActivity.class, RouteType.ACTIVITY));
    }
}
