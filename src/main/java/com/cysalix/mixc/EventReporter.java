package com.cysalix.mixc;

import java.util.HashMap;

/**
 * The points market's resource events (exposure, click) with the item's place and name.
 */
public class EventReporter {

    public static void report(String eventType, int position, String name) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("resource_location", "兑换有礼");
        eventMap.put("resource_content_name", name);
        eventMap.put("rank", position);
        EventTracker.trackEventMap(eventType, eventMap);
    }

    /** A tab or button of a page, by its place and name. */
    public static void reportEvent(String eventType, String location, String name, String pageName) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("resource_location", location);
        eventMap.put("resource_content_name", name);
        eventMap.put("page_name", pageName);
        EventTracker.trackEventMap(eventType, eventMap);
    }

    /** A banner of a page, by its place, title and link. */
    public static void trackBannerEvent(String eventType, String location, String title, String pageName, String url) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("resource_location", location);
        eventMap.put("resource_content_name", title);
        eventMap.put("resource_url", url);
        eventMap.put("page_name", pageName);
        EventTracker.trackEventMap(eventType, eventMap);
    }

    /** A gift of a list, by its place in the list, id and name. */
    public static void trackGiftEvent(String eventType, int position, String giftId, String giftName, String location, String pageName) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("resource_location", location);
        eventMap.put("resource_rank", position + 1);
        eventMap.put("item_ID", giftId);
        eventMap.put("item_name", giftName);
        eventMap.put("page_name", pageName);
        EventTracker.trackEventMap(eventType, eventMap);
    }
}
