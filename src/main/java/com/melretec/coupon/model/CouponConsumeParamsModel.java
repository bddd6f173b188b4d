/*
 * A Serializable bean of plain getters and setters with no checks: a field never set stays null,
 * or 0 for couponState.
 */
package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * What the consume page asks the coupon package detail for, as the router hands it in.
 */
public class CouponConsumeParamsModel implements Serializable {
    private String couponId;
    private int couponState;
    private String tradeNo;
    private String eventCode;
    /**
     * couponType is text here but an int in QrResultScanResultModel, so values moved between the
     * two need converting.
     */
    private String couponType;
    /**
     * Start and end times are text here, while QrResultScanResultModel holds them as long values.
     */
    private String startTime;
    private String endTime;
    private String mallCode;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getCouponState() {
        return couponState;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }
}
