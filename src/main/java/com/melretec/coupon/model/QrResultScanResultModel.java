package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * The coupon a member got by exchanging a code (v2/coupon/activation/{code}): enough to open its
 * consume page.
 */
public class QrResultScanResultModel implements Serializable {
    private String couponId;
    private int couponState;
    private String tradeNo;

    public String getCouponId() {
        return couponId;
    }

    public int getCouponState() {
        return couponState;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
