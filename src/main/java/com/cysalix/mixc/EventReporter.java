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
}
