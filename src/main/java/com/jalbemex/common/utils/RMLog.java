/*
 * Passes info and debug messages, with an optional exception, straight to Android's Log under the
 * caller's tag.
 */
package com.jalbemex.common.utils;

import android.util.Log;

/** The map SDK's log. */
public class RMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg, Exception e) {
        Log.d(tag, msg, e);
    }
}
