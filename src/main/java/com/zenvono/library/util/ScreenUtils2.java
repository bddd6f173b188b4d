/*
 * Sets an activity window's brightness to full when isMax is true, or removes the override so the
 * system setting applies again.
 */
package com.zenvono.library.util;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils2 {

    public static void setScreenBrightness(Activity activity, boolean isMax) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = isMax ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(layoutParams);
    }
}
