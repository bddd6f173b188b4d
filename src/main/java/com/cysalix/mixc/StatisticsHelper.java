/*
 * Sends analytics three ways: page events to EventTracker, custom event maps to AnalysysAgent with
 * the application instance, and click events with string attributes to MobclickAgent with the
 * caller's Context. Every method is static and keeps no state.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.analysys.AnalysysAgent;
import com.cysalix.lib.BaseLibApplication;
import com.melretec.datastatistics.model.EventModel;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 统计：页面事件记入本地统计，自定义事件交给 Analysys
 */
public class StatisticsHelper {

    public static void onPageEvent(Context context, EventModel eventModel) {
        EventTracker.onPageEvent(context, eventModel);
    }

    public static void trackEventMap(String eventName, HashMap<String, Object> params) {
        AnalysysAgent.track(BaseLibApplication.getInstance(), eventName, params);
    }

    /**
     * 点击事件交给友盟统计
     */
    public static void onClickEvent(Context context, String eventId, HashMap<String, String> attributes) {
        MobclickAgent.onEvent(context, eventId, attributes);
    }
}
