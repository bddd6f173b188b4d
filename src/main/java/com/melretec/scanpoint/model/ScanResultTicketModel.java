package com.melretec.scanpoint.model;

import java.io.Serializable;

/**
 * A coupon recommended after points were earned (v1/coupon/scan/getRecommendCoupon): its name
 * and the event it belongs to.
 */
public class ScanResultTicketModel implements Serializable {
    private String couponName;
    private String eventTitle;

    public String getCouponName() {
        return couponName;
    }

    public String getEventTitle() {
        return eventTitle;
    }
}
