/*
 * Exposes two JavaScript-callable methods that pass coupon selection and coupon-list requests from
 * the H5 page to the hosting activity.
 */
package com.cysalix.mixc;

import android.webkit.JavascriptInterface;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.activity.GPGoodCouponsListActivity;

public class GroupBuyingCouponJsBridge extends H5JsBridge {
    public GroupBuyingCouponJsBridge(BaseActivity activity, H5BridgeView bridgeView) {
        super(activity, bridgeView);
    }

    /**
     * Both methods cast the host to GPGoodCouponsListActivity, so any other host activity throws
     * ClassCastException.
     */
    @JavascriptInterface
    public void onCouponSelect(String couponId, String couponName) {
        ((GPGoodCouponsListActivity)getActivity()).onCouponSelect(couponId, couponName);
    }

    @JavascriptInterface
    public void mixcAppGetCoupons() {
        ((GPGoodCouponsListActivity)getActivity()).mixcAppGetCoupons();
    }
}
