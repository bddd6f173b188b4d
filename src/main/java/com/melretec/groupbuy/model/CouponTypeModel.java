/*
 * One package of a cross-store order detail, described by coupon id, state, trade number, coupon
 * type, event code, consumption window and mall code. Every field is a String, the state, type and
 * both window times included, so callers must parse them before comparing or doing date
 * arithmetic.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * 跨店订单详情里的一个套餐；字段是读它的页面所读的那些。
 */
public class CouponTypeModel implements Serializable {
    private String couponId;
    private String couponState;
    private String tradeNo;
    private String couponType;
    private String eventCode;
    private String consumeStartTime;
    private String consumeEndTime;
    private String mallCode;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponState() {
        return couponState;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getConsumeStartTime() {
        return consumeStartTime;
    }

    public String getConsumeEndTime() {
        return consumeEndTime;
    }

    public String getMallCode() {
        return mallCode;
    }
}
