package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * The coupon a member got by exchanging a code (v2/coupon/activation/{code}): enough to open its
 * consume page (the scan page opens it by template code, state, type, event, times and mall).
 */
public class QrResultScanResultModel implements Serializable {
    private String couponId;
    private int couponState;
    private String tradeNo;
    private String templateCode;
    private int erpCouponState;
    private int couponType;
    private String eventCode;
    private long startTime;
    private long endTime;
    private String mallCode;

    public String getCouponId() {
        return couponId;
    }

    public int getCouponState() {
        return couponState;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public int getErpCouponState() {
        return erpCouponState;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getEventCode() {
        return eventCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMallCode() {
        return mallCode;
    }
}
