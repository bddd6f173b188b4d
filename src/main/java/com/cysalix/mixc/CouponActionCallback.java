package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.coupon.model.QrResultScanResultModel;

/**
 * A page that exchanges a coupon code: the coupon it got, or why not.
 */
public interface CouponActionCallback extends IBaseView {
    void onScanSuccess(QrResultScanResultModel data);

    void onScanFailed(int status, String message);
}
