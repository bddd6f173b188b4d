/*
 * Sets a window's status bar colour and switches its icons between dark and light.
 */
package com.jaldevex.android.amazinglocator.util;

import android.view.View;
import android.view.Window;

/** The status bar's colour and text shade of a page. */
public class ActivityUtil {
    public static void setStatusBarBackgroundColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    public static void setStatusBarTextColor(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared, and the other visibility flags are
        // kept; true gives dark icons for a light bar.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
