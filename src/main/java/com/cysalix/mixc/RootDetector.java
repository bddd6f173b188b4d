/*
 * Reports whether the device looks rooted, returning true at the first sign found: a build tagged
 * with test-keys, or any of the listed su binaries or the superuser app present on disk.
 */
package com.cysalix.mixc;

import android.os.Build;

import java.io.File;

/**
 * 检测设备是否已 root
 */
public class RootDetector {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"
    };

    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
