package com.cysalix.lib.utils;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceUtils {

    /**
     * The device model, e.g. "Pixel 7".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
