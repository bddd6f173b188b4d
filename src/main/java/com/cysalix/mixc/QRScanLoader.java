package com.cysalix.mixc;

import com.melretec.coupon.model.QrResultScanResultModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;

/**
 * Exchanges a coupon code (v2/coupon/activation/{code}); the result or error reaches the callback
 * unchanged.
 */
public class QRScanLoader extends MallBaseHelper {
    public void loadScanResult(String code, final LoadCallback<QrResultScanResultModel> callback) {
        createApi(CouponRestful.class).exchangeCoupon(code, getProtocolParams("v2/coupon/activation/{activationCode}", new HashMap<>()))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
