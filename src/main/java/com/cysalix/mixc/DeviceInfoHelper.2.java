/*
 * Static facade that forwards each call unchanged to DeviceIdUtils. The three collect methods also
 * wrap their raw result with DeviceInfo.from, so callers get a DeviceInfo object.
 */
package com.cysalix.mixc;

import android.content.Context;

/**
 * Device identification
 */
public class DeviceInfoHelper extends DeviceIdUtils {


    /**
     * Initialize current tool classes
     */
    public static void initialize(Context context){
         DeviceIdUtils.initialize(context);
    }

    /**
     * Unique identification of the device
     */
    public static String getDeviceIdentifier(Context context) {
        return DeviceIdUtils.getDeviceIdentifier(context);
    }

    /**
     * Device name
     */
    public static String getDeviceName(Context context) {
        return DeviceIdUtils.getDeviceName(context);
    }

    /**
     * Equipment model
     */
    public static synchronized String getDeviceModel(Context context) {
        // Only this method and getDeviceInfoSync are synchronized on the class lock. They wait for
        // each other but not for the other methods.
        return DeviceIdUtils.getDeviceModel(context);
    }

    /**
     * Device brand
     */
    public static String getDeviceBrand(Context context) {
        return DeviceIdUtils.getDeviceBrand(context);
    }

    /**
     * android Version of the system
     */
    public static String getDeviceVersion(Context context) {
        return DeviceIdUtils.getDeviceVersion(context);
    }

    /**
     * Any Exception thrown by DeviceIdUtils.isSupported reaches the caller unhandled.
     */
    public static boolean isSupported(Context context) throws Exception {
        return DeviceIdUtils.isSupported(context);
    }

    /**
     * Complete device information
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        return DeviceInfo.from(DeviceIdUtils.collectDeviceInfo(context));
    }

    /**
     * Synchronized device information
     */
    public static synchronized DeviceInfo getDeviceInfoSync(Context context) {
        // Holds the class lock for the whole collect-and-wrap, unlike getDeviceInfo.
        return DeviceInfo.from(DeviceIdUtils.collectDeviceInfoSync(context));
    }


    /**
     * Additional device information
     */
    public static DeviceInfo getDeviceExtras(Context context) {
        return DeviceInfo.from(DeviceIdUtils.collectDeviceExtras(context));
    }
}
