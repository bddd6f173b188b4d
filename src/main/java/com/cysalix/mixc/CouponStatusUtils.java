package com.cysalix.mixc;

/**
 * Classifies a coupon by its dates and counts.
 * Group: 1 not shown yet, 2 shown and counting down to receiving, 3 receivable, 4 receiving over
 * but still shown, 5 no longer shown.
 * Sale: 1 received and unused, 2 received and used up, 3 receivable, 4 sold out, 5 expired.
 */
public class CouponStatusUtils {
    /** Count-down styles: within a day of opening a running clock, else the opening date. */
    public static final int COUNT_DOWN_CLOCK = 1;
    public static final int COUNT_DOWN_DATE = 2;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static int getGroupStatus(long now, long showBegin, long receiveBegin, long receiveEnd, long showEnd) {
        if (now < showBegin) {
            return 1;
        }
        if (now < receiveBegin) {
            return 2;
        }
        if (now < receiveEnd) {
            return 3;
        }
        if (now < showEnd) {
            return 4;
        }
        return 5;
    }

    public static int getCountDownStyle(long receiveBegin, long now) {
        return receiveBegin - now <= DAY_MILLIS ? COUNT_DOWN_CLOCK : COUNT_DOWN_DATE;
    }

    public static int getSaleStatus(int receivedNum, int availableNum, int maxLimitBuy, int remainStock, long receiveEnd) {
        if (receiveEnd > 0 && System.currentTimeMillis() >= receiveEnd) {
            return 5;
        }
        if (availableNum > 0) {
            return 1;
        }
        if (remainStock <= 0) {
            return 4;
        }
        if (maxLimitBuy > 0 && receivedNum >= maxLimitBuy) {
            return 2;
        }
        return 3;
    }
}
