package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;

import java.util.HashMap;

/**
 * Analytics of the password activity: the card shown, and the open button with the code sent.
 */
public final class PswStatistics {

    private PswStatistics() {
    }

    /** The card named by the string resource was shown. */
    public static void trackShow(int pageNameResId) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_name", ResourceUtils.getString(BaseLibApplication.getInstance(), pageNameResId));
        EventTracker.trackEventMap("page_view", eventMap);
    }

    /** A button of the card was tapped with this code. */
    public static void trackClick(String pageName, String btnName, String psw) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("psw", psw == null ? "" : psw);
        EventTracker.trackButtonClickWithParams(pageName, btnName, paramMap);
    }
}
