package com.cysalix.mixc;

import android.os.Build;
import android.view.WindowManager;

/**
 * How a window's content may extend into the display cutout (API 28 and above).
 */
public final class WindowCutoutUtils {

    private WindowCutoutUtils() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (params != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
