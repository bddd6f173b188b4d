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
        Context context = BaseLibApplication.getInstance();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WX_WORK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
