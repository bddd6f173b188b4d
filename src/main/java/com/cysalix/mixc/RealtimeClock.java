/*
 * Keeps one shared timestamp from SystemClock.elapsedRealtime that only updateTimestamp refreshes;
 * getTimestamp returns the last stored value, or 0 before any update.
 */
package com.cysalix.mixc;

import android.os.SystemClock;

/**
 * RealTime时间戳
 */
public class RealtimeClock {

    public static final RealtimeClock INSTANCE = new RealtimeClock();

    public static RealtimeClock getInstance() {
        return INSTANCE;
    }

    public long timestamp = 0;

    public void updateTimestamp() {
        timestamp = SystemClock.elapsedRealtime();
    }

    public long getTimestamp() {
        return timestamp;
    }

}
