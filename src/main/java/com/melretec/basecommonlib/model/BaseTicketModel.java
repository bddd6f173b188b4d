/*
 * A serializable ticket bean holding its own id, a related coupon id and a count of unused copies,
 * each with a getter and setter; the count starts at 0 and is not range-checked.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class BaseTicketModel implements Serializable {

    private String id;
    private String couponId;
    private int unusedCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getUnusedCount() {
        return unusedCount;
    }

    public void setUnusedCount(int unusedCount) {
        this.unusedCount = unusedCount;
    }
}
