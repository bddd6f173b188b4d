/*
 * Reports a click event to the application's upper resource manager, always together with a map of
 * extras. The short form sends an empty map, not null, and the other sends a map holding its one
 * key and value.
 */
package com.melretec.basecommonlib.utils;

import android.content.Context;

import com.cysalix.lib.BaseLibApplication;

import java.util.HashMap;

/**
 * 点击事件统计，交给上层的统计实现
 */
public class StatisticsUtils {

    public static void onClickEvent(Context context, String eventId) {
        BaseLibApplication.getInstance().getUpperResourceManager().onClickEvent(context, eventId, new HashMap<String, String>());
    }

    public static void onClickEvent(Context context, String eventId, String key, String value) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put(key, value);
        BaseLibApplication.getInstance().getUpperResourceManager().onClickEvent(context, eventId, extra);
    }
}
