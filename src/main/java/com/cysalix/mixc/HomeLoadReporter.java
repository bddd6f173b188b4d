package com.cysalix.mixc;

import android.os.SystemClock;

/**
 * Reports once per process how long the home cards took to show after the reporter was first
 * used.
 */
public class HomeLoadReporter {

    private static final HomeLoadReporter INSTANCE = new HomeLoadReporter();

    private final long startTime = SystemClock.elapsedRealtime();
    private boolean reported;

    public static HomeLoadReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void onHomeDataLoaded() {
        if (reported) {
            return;
        }
        reported = true;
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("duration", SystemClock.elapsedRealtime() - startTime);
        EventTracker.trackEventMap("home_data_loaded", params);
    }
}
