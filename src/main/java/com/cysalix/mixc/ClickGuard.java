package com.cysalix.mixc;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within the interval of the previous accepted one is "fast".
 */
public final class ClickGuard {

    public static final long DEFAULT_INTERVAL_MS = 500;

    private static long lastClickTime;
    private static int lastViewId;

    public ClickGuard() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Fast only when the same view is clicked again within the default interval.
     */
    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && lastClickTime != 0 && now - lastClickTime < DEFAULT_INTERVAL_MS;
        if (!fast) {
            lastClickTime = now;
            lastViewId = viewId;
        }
        return fast;
    }
}
