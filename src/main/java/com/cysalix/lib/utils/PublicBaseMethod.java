package com.cysalix.lib.utils;

import android.text.TextUtils;

import com.cysalix.lib.constant.BaseConfig;

import java.io.File;

/**
 * Base of PublicMethod: helpers the lib itself needs.
 */
public class PublicBaseMethod {

    /**
     * Stores the device IMEI in imei.txt under BaseConfig.ROOT_DIR, once storage may be written.
     * An empty IMEI is not stored.
     */
    public static void savaImie(String imei) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        try {
            File dir = new File(BaseConfig.ROOT_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileBaseUtils.saveFileToSD(BaseConfig.ROOT_DIR.concat("/").concat("imei.txt"), imei);
        } catch (Exception e) {
            LogUtil.e("savaImie " + e.getMessage());
        }
    }
}
