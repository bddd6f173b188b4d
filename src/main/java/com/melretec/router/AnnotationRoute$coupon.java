/*
 * Adds four routes under group "coupon" to the caller's map, two fragments and two activities.
 * Three of them store a path with a query template of positional %n$s specifiers, while every key
 * stays the bare path.
 */
package com.melretec.router;

import com.melretec.coupon.activity.CouponConsumeDetailActivity;
import com.melretec.coupon.activity.CouponConsumeHtmlContentFragment;
import com.melretec.coupon.activity.GetCouponDetailActivity;
import com.melretec.coupon.fragment.CouponCenterFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$coupon implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/coupon", RouterModel.build("/coupon", "coupon", CouponCenterFragment.class, RouteType.FRAGMENT_V4));
        // This template numbers its slots 1 to 8 in this order: couponState, tradeNo, eventCode,
        // couponId, couponType, startTime, endTime, mallCode.
        map.put("/coupon/consume/detail", RouterModel.build("/coupon/consume/detail?couponState=%1$s&tradeNo=%2$s&eventCode=%3$s&couponId=%4$s&couponType=%5$s&startTime=%6$s&endTime=%7$s&mallCode=%8$s", "coupon", CouponConsumeDetailActivity.class, RouteType.ACTIVITY));
        // This route is tagged FRAGMENT_V4 by the argument here, regardless of the package its
        // class sits in.
        map.put("/coupon/consume/html/detail", RouterModel.build("/coupon/consume/html/detail?couponId=%1$s&couponType=%2$s", "coupon", CouponConsumeHtmlContentFragment.class, RouteType.FRAGMENT_V4));
        map.put("/coupon/detail", RouterModel.build("/coupon/detail?couponId=%1$s&eventId=%2$s&bizId=%3$s&couponType=%4$s&usePosition=%5$s", "coupon", GetCouponDetailActivity.class, RouteType.ACTIVITY));
    }
}
