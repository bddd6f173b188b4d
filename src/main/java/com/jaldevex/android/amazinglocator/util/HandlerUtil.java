/*
 * Lazily creates and shares one Handler on the main looper, so work posted from any thread runs on
 * the UI thread.
 */
package com.jaldevex.android.amazinglocator.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public class HandlerUtil {
    private static Handler sHandler;

    public static synchronized Handler instance() {
        if (sHandler == null) sHandler = new Handler(Looper.getMainLooper());
        return sHandler;
    }
}
