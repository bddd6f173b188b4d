/*
 * Decides whether a URL belongs to a native page by substring match against a list from resources.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;

/**
 * 原生页面url拦截类。
 */
public class NativeUrlMatcher {

    /**
     * Loaded once when the class initializes, so the application instance must already exist by
     * then.
     */
    public static String[] nativeUrls = BaseCommonLibApplication.getInstance().getResources().getStringArray(R.array.native_list_url);

    public static boolean isNativeUrl(String url) {
        for (String nativeUrl : nativeUrls) {
            // Substring match, so a URL matches when any list entry appears anywhere inside it.
            if (url.contains(nativeUrl)) {
                return true;
            }
        }
        return false;
    }
}
