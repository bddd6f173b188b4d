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

    /** 小程序券详情页路径：券id、券类型、券状态、可用开始时间、结束时间、活动编码 */
    public static final String COUPON_DETAIL_PATH_FORMAT = "pages/coupon/detail?couponId=%1$s&couponType=%2$s&couponState=%3$s&consumeStartTime=%4$s&consumeEndTime=%5$s&eventCode=%6$s";

    /** H5 下载文件的目录 */
    public static final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
}
