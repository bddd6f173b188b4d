/*
 * Forwards to android.util.Log only while SHQRLib.isPrintLog is true. The flag is checked on each
 * call, so a change applies from the next message.
 */
package com.zenvono.library.log;

import android.util.Log;

import com.zenvono.library.SHQRLib;

/** Logs of the ride code; printed only while SHQRLib.isPrintLog is set. */
public final class LogUtil {
    /**
     * Used by the one-argument d and i.
     */
    private static final String TAG = "SHQRLib";

    public static void d(String msg) {
        if (SHQRLib.isPrintLog) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (SHQRLib.isPrintLog) Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (SHQRLib.isPrintLog) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (SHQRLib.isPrintLog) Log.e(tag, msg);
    }
}
