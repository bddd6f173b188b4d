package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View contract: shows coupon info from shop JSON and tabs, or an error.
 */
public interface CouponDetailView extends IBaseView {

    void showCouponInfo(String shopJson, String tabs);

    void showCouponError(String errorMsg);
}
