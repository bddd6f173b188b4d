/*
 * Registers one activity route whose key is "old/couponPackage", with no leading slash, so only
 * that exact string matches it in this map.
 */
package com.melretec.router;

import com.melretec.coupon.activity.MyCouponListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$couponPackage implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The group is "couponPackage", not the key's first segment "old", and the template has
        // one slot, toWhichMainTab.
        map.put("old/couponPackage", RouterModel.build("old/couponPackage?toWhichMainTab=%1$s", "couponPackage", MyCouponListActivity.class, RouteType.ACTIVITY));
    }
}
