/*
 * Writes messages to logcat under the LOTTIE tag. info and warn go out at warning level, once per
 * distinct message, and a shared static set records what has been logged. debug and error go out
 * at debug level, and only while TraceUtils.enabled is set.
 */
package com.cysalix.mixc;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements AppLogger {
    private static final String TAG = "LOTTIE";

    /**
     * Warnings that were already logged; each one is logged only once.
     */
    public static final Set<String> loggedWarnings = new HashSet<>();

    @Override
    public void info(String message) {
        // Routed through warn, so info messages are also deduplicated and logged at warning level
        // with no throwable.
        warn(message, null);
    }

    @Override
    public void warn(String message, Throwable e) {
        // Deduplication uses the exact message text and ignores the throwable, and nothing in this
        // class removes entries.
        if (loggedWarnings.contains(message)) {
            return;
        }

        Log.w(TAG, message, e);
        loggedWarnings.add(message);
    }

    @Override
    public void debug(String message) {
        debug(message, null);
    }

    @Override
    public void error(String message, Throwable exception) {
        if (TraceUtils.enabled) {
            Log.d(TAG, message, exception);
        }
    }

    @Override
    public void debug(String message, Throwable exception) {
        if (TraceUtils.enabled) {
            Log.d(TAG, message, exception);
        }
    }
}
