/*
 * Read-only coupon entry from a special's detail, with six String fields and a getter for each.
 * Nothing in the class assigns the fields, so an instance made with new returns null from every
 * getter.
 */
package com.melretec.special.model;

import java.io.Serializable;

/**
 * A coupon offered in a special's detail, with what its detail page needs.
 */
public class SpecialCouponModel implements Serializable {
    private String couponName;
    private String couponId;
    private String eventId;
    private String bizId;
    private String couponType;
    private String usePosition;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getBizId() {
        return bizId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getUsePosition() {
        return usePosition;
    }
}
