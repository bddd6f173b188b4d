package com.jaldevex.android.amazinglocator.util;

import android.content.Context;

/**
 * Holds the application context for the locator's file, upload and wifi helpers; the shop module
 * sets it once privacy consent is given.
 */
public final class ApplicationUtil {
    private static Context context;

    private ApplicationUtil() {
    }

    public static void setContext(Context context) {
        ApplicationUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
