/*
 * Static switch over android.util.Log: the untagged level methods log under the shared tag,
 * initially "OkGo", and every method writes only while enabled is true. setEnabled passes the
 * current tag to setConfig, so the tag stays the same while only the flag changes.
 */
package com.cysalix.mixc;

import android.util.Log;

public class LogUtils3 {

    public static boolean enabled = true;
    public static String tag = "OkGo";

    public static void verbose(String msg) {
        verboseWithTag(tag, msg);
    }

    public static void debug(String msg) {
        debugWithTag(tag, msg);
    }

    public static void info(String msg) {
        infoWithTag(tag, msg);
    }

    public static void warn(String msg) {
        warnWithTag(tag, msg);
    }

    public static void error(String msg) {
        errorWithTag(tag, msg);
    }

    public static void verboseWithTag(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void infoWithTag(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void warnWithTag(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    public static void printThrowable(Throwable tr) {
        // Unlike the other methods this prints the stack trace instead of calling Log, and ignores
        // a null throwable.
        if (enabled && tr != null) tr.printStackTrace();
    }

    public static void setEnabled(boolean enabled) {
        setConfig(tag, enabled);
    }

    public static void setConfig(String tag, boolean enabled) {
        // Both fields change together and affect every later call from anywhere in the app.
        LogUtils3.tag = tag;
        LogUtils3.enabled = enabled;
    }
}
