package com.umeng.so.umeng;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.PlatformConfigModel;

/**
 * Share platform set-up from the app config: keeps the WeChat Work entry (dd) that mini program
 * shares read, and the app's package and name.
 */
public final class UMInit {

    public static String appPkg;
    public static String appName;
    public static PlatformConfigModel.PlatformConfigItemModel dd;

    private UMInit() {
    }

    public static void initPlatform(boolean debug, PlatformConfigModel config) {
        BaseLibApplication app = BaseLibApplication.getInstance();
        if (app != null) {
            appPkg = app.getPackageName();
            appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        }
        if (config != null) {
            dd = config.getDd();
        }
    }
}
