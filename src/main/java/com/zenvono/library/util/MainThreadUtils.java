package com.zenvono.library.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread: at once when already there, else posted to it. */
public final class MainThreadUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
