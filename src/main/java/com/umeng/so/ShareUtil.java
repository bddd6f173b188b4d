/*
 * Reports whether WeChat Work, QQ or WeChat is installed by looking up each app's package with the
 * PackageManager.
 */
package com.umeng.so;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cysalix.lib.BaseLibApplication;

/**
 * Which share apps are installed.
 */
public final class ShareUtil {

    public static final String WX_WORK_PACKAGE = "com.tencent.wework";

    private ShareUtil() {
    }

    /** WeChat Work (企业微信) is installed. */
    public static boolean isWxWorkAvailable() {
        // Uses the application instance rather than a caller's context, so the answer is false
        // when that instance is null.
        return isInstalled(BaseLibApplication.getInstance(), WX_WORK_PACKAGE);
    }

    /** QQ is installed. */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /** WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is absent, which becomes false; a null
            // context also gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
