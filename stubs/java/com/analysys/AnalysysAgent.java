// Stand-in for the Analysys analytics SDK (com.analysys.AnalysysAgent): keeps the collect switch and the tracked events in memory.
package com.analysys;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysysAgent {

    public static boolean dataCollectEnable;

    public static boolean initialized;

    /** 公共属性 */
    public static final Map<String, Object> superProperties = new HashMap<>();

    /** 已记录的事件名 */
    public static final List<String> trackedEvents = new ArrayList<>();

    public static void setDataCollectEnable(boolean enable) {
        dataCollectEnable = enable;
    }

    public static void track(Context context, String eventName, Map<String, Object> properties) {
        // Only the event name is kept and its properties are dropped, so nothing reaches an
        // analytics server.
        if (dataCollectEnable) {
            trackedEvents.add(eventName);
        }
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void registerSuperProperties(Context context, Map<String, Object> properties) {
        if (properties != null) {
            superProperties.putAll(properties);
        }
    }
}
