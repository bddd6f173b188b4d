package com.cysalix.mixc;

/**
 * A change to one of the user's class orders, sent to the order tabs through ObserverManager:
 * 1 paid, 2 cancelled, 3 deleted, 4 refund cancelled, 5 refund applied.
 */
public class MyIdeaEventObserverModel {

    private final int action;
    private final String couponNo;

    public MyIdeaEventObserverModel(int action, String couponNo) {
        this.action = action;
        this.couponNo = couponNo;
    }

    public int getAction() {
        return action;
    }

    public String getCouponNo() {
        return couponNo;
    }
}
