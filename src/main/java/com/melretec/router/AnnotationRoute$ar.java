/*
 * Registers two activity routes under group "ar", the base path "/ar" and the nested
 * "/ar/picture", each stored under its own key in the caller's map.
 */
package com.melretec.router;

import com.melretec.arevent.activity.ARCaptureCouponActivity;
import com.melretec.arevent.activity.ARScanCouponActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$ar implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // In this map these are independent exact keys; nothing in this code links "/ar/picture"
        // to "/ar" by prefix.
        map.put("/ar/picture", RouterModel.build("/ar/picture", "ar", ARCaptureCouponActivity.class, RouteType.ACTIVITY));
        // The order of these puts does not matter because the keys differ, so neither overwrites
        // the other.
        map.put("/ar", RouterModel.build("/ar", "ar", ARScanCouponActivity.class, RouteType.ACTIVITY));
    }
}
