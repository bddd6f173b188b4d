/*
 * Static helpers log info, warning and error messages through android.util.Log under the fixed tag
 * StartupLogger; the error form also takes an optional Throwable. RestrictTo limits callers to the
 * same library.
 */
package com.cysalix.mixc;

import android.util.Log;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StartupLogger {
    public static final boolean ENABLED = false;

    public static final String TAG = "StartupLogger";

    public static void i(@NonNullParam String message) {
        Log.i(TAG, message);
    }

    public static void w(@NonNullParam String message) {
        Log.w(TAG, message);
    }

    public static void e(@NonNullParam String message, @NullableParam Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
