/*
 * Pairs a coupon id with a pay amount, both strings; implementing Serializable lets it be put in a
 * Bundle or Intent extra.
 */
package com.melretec.ticket.model;

import java.io.Serializable;

/**
 * 复购优惠券
 */
public class RepurchaseCouponModel implements Serializable {
    private String couponId; //优惠券id
    private String payAmount; // 付款金额

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
