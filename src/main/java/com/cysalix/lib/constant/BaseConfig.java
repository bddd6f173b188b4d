package com.cysalix.lib.constant;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

/**
 * App-wide constants: the app's own link scheme, its folder on external storage and the
 * authority of its FileProvider.
 */
public class BaseConfig {

    /**
     * Links that open a page of the app itself, such as mixc://app/couponPackage.
     */
    public static final String SCHEME = "mixc://";

    /**
     * The app's folder on external storage (saved posters, imei.txt).
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mixc";

    /**
     * Authority of the FileProvider declared in the manifest: the package name plus ".fileprovider".
     */
    public static String getFileProviderName() {
        return Utils.getApp().getPackageName() + ".fileprovider";
    }
}
