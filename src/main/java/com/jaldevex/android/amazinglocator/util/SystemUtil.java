package com.jaldevex.android.amazinglocator.util;

import android.os.Build;

/** The device's maker and model, for file names and reports. */
public class SystemUtil {
    public static String getDeviceModelString() {
        return (Build.MANUFACTURER + "_" + Build.MODEL).replace(' ', '_');
    }
}
