package com.jalbemex.common.http;

/**
 * The map services' base address and the licence flag. IS_LIS_PASS is set by the licence answer
 * (XunluMap.init) and nothing else; until then no service is called (RMHttpUtil).
 */
public class RMHttpUrl {
    public static boolean IS_LIS_PASS = false;
    private static String WEB_URL = "https://lbsapi.solrotro.com/";

    public static String getWEB_URL() {
        return WEB_URL;
    }

    public static void setWEB_URL(String url) {
        WEB_URL = url;
    }
}
