package com.cysalix.mixc;

import android.os.Environment;

/**
 * Addresses and paths of the H5 container.
 */
public final class UrlConstants {

    private UrlConstants() {
    }

    /** 走室内地图容器（BrtWebFragment）的链接 */
    public static final String BRT_URL_PATTERN = Constants.BRT_URL_KEYWORD;
    public static final String BRT_URL_PATTERN_ALT = Constants.BRT_URL_KEYWORD_SECONDARY;

    /** WebView 缓存目录名 */
    public static final String APP_CACHE_PATH = "app_webview";

    /** H5 下载文件的目录 */
    public static final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
}
