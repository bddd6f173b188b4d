/*
 * Logs a reported crash: handleCrash writes the crash type, error type and message on one line and
 * the stack trace after it, all as a single error-level entry.
 */
package com.belberio.lib.debug.crash;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃信息处理：记录到日志
 */
public class CrashHandler {

    public static class ErrorInfo {
        public final int crashType;
        public final String errorType;
        public final String errorMessage;
        public final String errorStack;

        public ErrorInfo(int crashType, String errorType, String errorMessage, String errorStack) {
            this.crashType = crashType;
            this.errorType = errorType;
            this.errorMessage = errorMessage;
            this.errorStack = errorStack;
        }
    }

    private static final String TAG = "CrashHandler";

    private final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    public void handleCrash(ErrorInfo info) {
        // For ErrorInfo(2, "NullPointerException", "x is null", stack) the entry begins "crash
        // type 2 NullPointerException: x is null", then a newline and the stack; null fields print
        // as "null".
        Log.e(TAG, "crash type " + info.crashType + " " + info.errorType + ": " + info.errorMessage + "\n" + info.errorStack);
    }
}
