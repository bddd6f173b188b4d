/*
 * Builds analytics event maps for resource clicks and passes them to
 * StatisticsHelper.trackEventMap under the given event name. Both methods fill the same six keys,
 * and the second also copies itemName into resource_content_name.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import java.util.HashMap;

public class ResourceTracker {

    public static void trackResourceClick(String eventName, String itemName, String resourceUrl, int rank, String itemId, String pageName, String resourceLocation) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_name", pageName);
        // Takes a zero-based rank and reports it one-based, so rank 0 is sent as 1.
        eventMap.put("resource_rank", rank + 1);
        // URL, item ID and item name become an empty string when null or empty. pageName and
        // resourceLocation are stored exactly as given, including null.
        eventMap.put("resource_url", TextUtils.isEmpty(resourceUrl) ? "" : resourceUrl);
        eventMap.put("resource_location", resourceLocation);
        eventMap.put("item_ID", TextUtils.isEmpty(itemId) ? "" : itemId);
        eventMap.put("item_name", TextUtils.isEmpty(itemName) ? "" : itemName);
        StatisticsHelper.trackEventMap(eventName, eventMap);
    }

    public static void trackResourceClickWithContent(String eventName, String itemName, String resourceUrl, int rank, String itemId, String pageName, String resourceLocation) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_name", pageName);
        eventMap.put("resource_rank", rank + 1);
        eventMap.put("resource_url", TextUtils.isEmpty(resourceUrl) ? "" : resourceUrl);
        eventMap.put("resource_location", resourceLocation);
        eventMap.put("item_ID", TextUtils.isEmpty(itemId) ? "" : itemId);
        eventMap.put("item_name", TextUtils.isEmpty(itemName) ? "" : itemName);
        // Follows the same empty-string rule as item_name, so the two keys always carry equal
        // values.
        eventMap.put("resource_content_name", TextUtils.isEmpty(itemName) ? "" : itemName);
        StatisticsHelper.trackEventMap(eventName, eventMap);
    }

}
