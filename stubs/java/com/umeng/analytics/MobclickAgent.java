// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): page session hooks; it records the last call only.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /** 最近一次调用：onResume 或 onPause */
    public static String lastCall;

    public static void onResume(Context context) {
        lastCall = "onResume";
    }

    public static void onPause(Context context) {
        lastCall = "onPause";
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        lastCall = "onEvent:" + eventId;
    }
}
