/*
 * Bundles the values needed to open a coupon's detail page in another program: the program's
 * originalId, the coupon's id, type and state, its consume period and an event code. Every value,
 * including both times, is a String with a getter and a setter. Nothing here parses or validates
 * them.
 */
package com.melretec.basecommonlib.wechatProgram;

/**
 * 打开小程序券详情页所需的券信息
 */
public class WeChatProgramToCouponDetailModel {

    private String originalId;
    private String couponId;
    private String couponType;
    private String couponState;
    /**
     * The start and end of the consume period are kept as text in whatever format the sender used.
     * Any date handling is left to the code that reads them.
     */
    private String consumeStartTime;
    private String consumeEndTime;
    private String eventCode;

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponState() {
        return couponState;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public String getConsumeStartTime() {
        return consumeStartTime;
    }

    public void setConsumeStartTime(String consumeStartTime) {
        this.consumeStartTime = consumeStartTime;
    }

    public String getConsumeEndTime() {
        return consumeEndTime;
    }

    public void setConsumeEndTime(String consumeEndTime) {
        this.consumeEndTime = consumeEndTime;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
}
