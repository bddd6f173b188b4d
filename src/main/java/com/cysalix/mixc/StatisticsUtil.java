package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;

import java.util.HashMap;

/**
 * Analytics of the password activity's result card: the card shown, a tap on it, and a share of
 * the result poster.
 */
public class StatisticsUtil {

    /** The card named by the string resource was shown. */
    public static void trackPageView(int pageNameResId) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_name", ResourceUtils.getString(BaseLibApplication.getInstance(), pageNameResId));
        EventTracker.trackEventMap("page_view", eventMap);
    }

    /** A part of the card was tapped; btnName is what it opens. */
    public static void trackClick(String pageName, String btnName) {
        EventTracker.trackButtonClick(pageName, btnName);
    }

    /** The result poster was shared; typeName names what it shows. */
    public static void trackShare(String typeName) {
        EventTracker.trackShare("口令活动", "", "", typeName);
    }
}
