package com.cysalix.mixc;

/**
 * A shop coupon row tells its floor that the coupon at an adapter position is gone (its sale ran out).
 */
public interface CouponActionListener {
    void onRemove(int position);
}
