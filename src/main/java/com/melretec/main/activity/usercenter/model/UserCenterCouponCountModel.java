/*
 * Serializable holder for the coupon count; requestCouponCount saves it to prefs under
 * "availableCouponCount" when the response is not null.
 */
package com.melretec.main.activity.usercenter.model;

import java.io.Serializable;

public class UserCenterCouponCountModel implements Serializable {
    private int availableCouponCount;

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }
}
