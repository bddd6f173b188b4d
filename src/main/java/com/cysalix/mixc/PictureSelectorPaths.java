/*
 * Holds picture-selector paths; the static initializer builds picturesPath under the app's
 * external pictures directory and creates that directory when it is absent.
 */
package com.cysalix.mixc;

import com.cysalix.lib.utils.McPathUtil;

import java.io.File;

public class PictureSelectorPaths {
    public static String picturesPath;
    public static String cacheImgPath = "/pictureselector/cache/img";

    static {
        picturesPath = McPathUtil.getExternalAppPicturesPath() + "/pictureselector/";
        File file = new File(picturesPath);
        if(!file.exists()) {
            file.mkdirs();
        }
    }
}
