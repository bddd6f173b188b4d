package com.cysalix.mixc;

/**
 * A coupon's unused count changed: the coupon's id and its new count.
 */
public class CouponCountChangeEvent {
    public String id;
    public int unusedCount;
}
