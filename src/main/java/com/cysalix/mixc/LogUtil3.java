/*
 * Static logging helpers that write under the fixed tag MemberSdk at info, debug, verbose or warn
 * level; the trace aliases all forward to debug, and logWithTag uses the caller's tag.
 */
package com.cysalix.mixc;

import android.util.Log;

/**
 * 会员 SDK 日志
 */
public class LogUtil3 {

    private static final String TAG = "MemberSdk";

    public static void info(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /** Page, bridge-data and message traces (log, print, logData, logMessage, logPage) all go to debug. */
    public static void log(String msg) {
        debug(msg);
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void logData(String msg) {
        debug(msg);
    }

    public static void logMessage(String msg) {
        debug(msg);
    }

    public static void logPage(String msg) {
        debug(msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
