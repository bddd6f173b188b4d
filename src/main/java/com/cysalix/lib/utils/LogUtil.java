/*
 * Thin wrappers over android.util.Log that drop every message unless the debug switch is on. Each
 * call reads BaseLibApplication.IS_DEBUG afresh rather than the DEBUG snapshot, so a later change
 * of the switch takes effect.
 */
package com.cysalix.lib.utils;

import android.util.Log;

import com.cysalix.lib.BaseLibApplication;

/**
 * android.util.Log, written only while BaseLibApplication.IS_DEBUG is on.
 */
public class LogUtil {

    /**
     * The debug switch as it stood when this class was loaded.
     */
    public static final boolean DEBUG = BaseLibApplication.IS_DEBUG;

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        // The one-argument form logs under the class's own tag.
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BaseLibApplication.IS_DEBUG) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (BaseLibApplication.IS_DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BaseLibApplication.IS_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (BaseLibApplication.IS_DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
