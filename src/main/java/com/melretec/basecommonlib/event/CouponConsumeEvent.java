/*
 * An event carrying a coupon's ids, code and int state. Only sourceId and sectionId have setters,
 * so couponId, couponCode and couponState stay null or 0 unless they are set from outside.
 */
package com.melretec.basecommonlib.event;

/**
 * 卡券核销状态变化事件
 */
public class CouponConsumeEvent {

    private String sourceId;
    private String sectionId;
    private String couponId;
    private String couponCode;
    private int couponState;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponState() {
        return couponState;
    }
}
