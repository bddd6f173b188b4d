/*
 * Writes error-level lines to logcat under the tag ARouter unless a tag is given; a null message
 * is logged as "null".
 */
package com.melretec.api.utils;

import android.util.Log;

/**
 * 路由库的日志
 */
public class LogUtil {

    private static final String TAG = "ARouter";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
