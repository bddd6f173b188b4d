/*
 * Debounces clicks app-wide with one shared timestamp: a call within the window of the last
 * accepted call returns true, otherwise it records now and returns false. Both overloads share
 * lastClickTime; e.g. after a call accepted at 10000 ms, a call at 11500 returns true without
 * moving the window, and one at 13000 returns false.
 */
package com.cysalix.mixc;

import android.os.SystemClock;

public class ClickThrottle {

    public static final long INTERVAL_MS = 3000;

    public static long lastClickTime = -1;

    public static boolean isFastClick() {
        synchronized (ClickThrottle.class) {
            long curTime = SystemClock.elapsedRealtime();
            if (curTime - lastClickTime < INTERVAL_MS) {
                return true;
            } else {
                lastClickTime = curTime;
                return false;
            }
        }
    }

    /**
     * Like isFastClick(), with the caller's own window.
     */
    public static boolean isFastClick(long intervalMs) {
        synchronized (ClickThrottle.class) {
            long curTime = SystemClock.elapsedRealtime();
            if (curTime - lastClickTime < intervalMs) {
                return true;
            } else {
                lastClickTime = curTime;
                return false;
            }
        }
    }
}
