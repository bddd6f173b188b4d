/*
 * Holds a coupon's state and quantity, both as Strings, and is Serializable so it can sit in
 * MultiplePurchaseGoodsModel's coupons list.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

public class OrderDetailCouponModel implements Serializable {
    private String couponState;
    private String num;

    public OrderDetailCouponModel() {
    }

    public String getCouponState() {
        return couponState;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
