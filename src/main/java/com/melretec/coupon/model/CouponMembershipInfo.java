package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * The membership period a coupon is limited to (date-time texts).
 */
public class CouponMembershipInfo implements Serializable {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
