/*
 * Writes Android log lines shaped as method(L:line) - message, for example onCreate(L:42) -
 * started, tagged with the caller's simple class name and only while enabled is true. Each logging
 * method calls captureCallerInfo, which stores the caller's class, method and line in shared
 * static fields that the same method then reads. The logging methods are synchronized on the
 * class, so two of them cannot interleave their capture and write. debug and info also need result
 * to be true; error and warn check only enabled.
 */
package com.cysalix.mixc;

import android.util.Log;

/**
 * App Logger.
 */
public class AppLogger2 {
    /**
     * 日志格式
     */
    public static final String LOG_FORMAT = "%s(L:%d) - %s";

    public static boolean enabled = false;// 是否输出日志
    public static String methodName;// 方法名
    public static int lineNumber = 0;// 行号
    public static String tag;


    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppLogger2.enabled = enabled;
    }

    /**
     * Debug日志.
     */
    public synchronized static void debug(String msg, boolean result) {
        if (enabled && result) {
            captureCallerInfo();
            Log.d(tag, String.format(LOG_FORMAT, methodName, lineNumber, msg));
        }
    }

    public static void captureCallerInfo() {
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Index 0 is this method and index 1 is the logging method, so index 2 is the code that
        // called the logger.
        StackTraceElement caller = stackTrace[2];
        tag = caller.getClassName();
        // For "com.cysalix.mixc.Foo", the last dot is at 15, dotPos is 16 and tag becomes "Foo".
        // With no dot, dotPos is 0 and the whole name is kept.
        int dotPos = tag.lastIndexOf(".") + 1;
        if (dotPos < tag.length()) {
            tag = tag.substring(dotPos);
        }
        methodName = caller.getMethodName();
        lineNumber = caller.getLineNumber();
    }

    /**
     * Error日志.
     */
    public synchronized static void error(String msg, boolean result) {
        if (enabled) {
            captureCallerInfo();
            Log.e(tag, String.format(LOG_FORMAT, methodName, lineNumber, msg));
        }
    }

    /**
     * Info日志.
     */
    public synchronized static void info(String msg, boolean result) {
        if (enabled && result) {
            captureCallerInfo();
            Log.i(tag, String.format(LOG_FORMAT, methodName, lineNumber, msg));
        }
    }

    /**
     * Warn日志.
     */
    public synchronized static void warn(String msg, boolean result) {
        if (enabled) {
            captureCallerInfo();
            Log.w(tag, String.format(LOG_FORMAT, methodName, lineNumber, msg));
        }
    }
}
