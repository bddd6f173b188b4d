package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * A member-card level that may receive a coupon: its level code and name.
 */
public class CouponCardListItemModel implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
