package com.cysalix.mixc;

import java.util.HashMap;

/**
 * Reports a click on the password-activity entry of the home page: the entry's name and the link
 * it opens (empty when it opens the pop-up).
 */
public class PswActivityTracker {

    public static void track(String contentName, String resourceUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_content_name", contentName == null ? "" : contentName);
        map.put("resource_url", resourceUrl == null ? "" : resourceUrl);
        map.put("$title", "APP首页");
        EventTracker.trackEventMap("resource_click", map);
    }
}
