/*
 * Collects analytics events and forwards them along two routes. The track methods build a
 * key/value map with fixed field names, usually turning null or empty strings into empty strings,
 * and hand it to AnalysisHelper under an event type. The on*Event methods build EventModel
 * objects, which onEvent and onPageEvent stamp with the service time and a stored mall number
 * before passing them to DataStatisticsHelper. Page events go through a shared static pending
 * list, which both onPageEvent and _uploadTask empty.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    /**
     * Shared buffer of page events; onPageEvent appends to it and clears it again before returning
     * normally, and _uploadTask clears it too.
     */
    public static ArrayList<EventModel> _pendingEvents = new ArrayList<>(20);
    /**
     * When foregroundState is below zero the pending events are dropped unsent; otherwise a
     * non-empty list is uploaded as one batch, an upload exception is only logged, and the list is
     * cleared either way, so a failed batch is not retried.
     */
    public static Runnable _uploadTask = new Runnable() {
        @Override
        public void run() {
            if (BaseCommonLibApplication.foregroundState < 0) {
                getPendingEvents().clear();
            } else if (getPendingEvents().size() > 0) {
                try {
                    DataStatisticsHelper.onEvent(BaseCommonLibApplication.getInstance(), getPendingEvents());
                } catch (Exception e) {
                    LogUtil.e(" upload data err " + e.getMessage());
                }
                getPendingEvents().clear();
            }
        }
    };

    /**
     * Returns the live shared list rather than a copy, so adding to or clearing it here changes
     * what the next flush sends.
     */
    public static ArrayList getPendingEvents() {
        return _pendingEvents;
    }

    /**
     * 页面显示的曝光埋点
     *
     * @param pageName 页面名称
     * @param resourceContentName 资源内容名
     * @param resourceLocation 资源位名称
     * @param resourceUrl 资源链接
     * @param rank 资源位排序
     */
    public static void trackExposure(String pageName, String resourceContentName, String resourceLocation, String resourceUrl, int rank) {
        // Every field is always present: null or empty strings become empty strings, biz_type is
        // always empty, and rank is sent as passed, so rank 0 is logged as 0, unlike
        // trackExposureDetailed.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("biz_type", "");
        eventMap.put("resource_rank", rank);
        eventMap.put("resource_url", TextUtils.isEmpty(resourceUrl) ? "" : resourceUrl);
        eventMap.put("resource_location", TextUtils.isEmpty(resourceLocation) ? "" : resourceLocation);
        eventMap.put("page_name", TextUtils.isEmpty(pageName) ? "" : pageName);
        eventMap.put("resource_content_name", TextUtils.isEmpty(resourceContentName) ? "" : resourceContentName);
        trackEventMap("exposure_points", eventMap);
    }

    /**
     * 页面显示的曝光埋点
     *
     * @param resourceLocation 资源位名称
     * @param resourceContentName 资源名称
     * @param resourceUrl 资源链接
     * @param rank 资源位排序
     * @param bizType 业务类型
     * @param pageName 页面名称
     * @param paramMap 其他字段
     */
    public static void trackExposureDetailed(String resourceLocation, String resourceContentName, String resourceUrl,  int rank, String bizType, String pageName, Map<String, Object> paramMap) {
        HashMap<String, Object> eventMap = new HashMap<>();
        // Only a null location becomes empty; the optional fields below are skipped when empty, so
        // this map may hold fewer keys than trackExposure sends.
        eventMap.put("resource_location", resourceLocation == null ? "" : resourceLocation);

        if (!TextUtils.isEmpty(bizType)) {
            eventMap.put("biz_type", bizType);
        }

        if (!TextUtils.isEmpty(resourceContentName)) {
            eventMap.put("resource_content_name", resourceContentName);
        }
        if (!TextUtils.isEmpty(resourceUrl)) {
            eventMap.put("resource_url", resourceUrl);
        }
        // The rank is shifted by one, so position 0 is logged as 1.
        eventMap.put("resource_rank", rank + 1);
        // Stored unchanged, so a null page name goes into the map as null.
        eventMap.put("page_name", pageName);

        // Extra fields are merged last, so a caller key such as page_name overwrites the value set
        // above.
        if (paramMap != null && !paramMap.isEmpty()) {
            eventMap.putAll(paramMap);
        }
        trackEventMap("exposure_points", eventMap);
    }


    /**
     * 分享事件
     *
     * @param shareType 分享类型
     * @param shareChannel 分享渠道
     * @param typeId   分享内容id
     * @param typeName 分享内容名称
     */
    public static void trackShare(String shareType, String shareChannel, String typeId, String typeName) {
        HashMap<String, Object> eventMap = new HashMap<>();
        // All four fields are always present, with null or empty inputs sent as empty strings.
        eventMap.put("share_type", TextUtils.isEmpty(shareType) ? "" : shareType);
        eventMap.put("share_channel", TextUtils.isEmpty(shareChannel) ? "" : shareChannel);
        eventMap.put("type_ID", TextUtils.isEmpty(typeId) ? "" : typeId);
        eventMap.put("type_name", TextUtils.isEmpty(typeName) ? "" : typeName);
        trackEventMap("share", eventMap);
    }

    /**
     * 事件
     * @param eventType 事件类型
     * @param eventName 事件名称
     * @param mapStr  事件参数
     */
    public static void trackEvent(String eventType, String eventName, String mapStr) {
        // Passes the parameter string through unchanged; no field is filled in or normalised here.
        AnalysisHelper.logEvent(eventType, eventName, mapStr);
    }

    /**
     * 事件(参数)
     * @param eventType 事件类型
     * @param eventMap  事件参数
     */
    public static void trackEventMap(String eventType, HashMap<String, Object> eventMap) {
        // Forwarding point for the map-based track methods; the two button-click methods call
        // AnalysisHelper directly with the same effect.
        AnalysisHelper.logEventMap(eventType, eventMap);
    }

    /**
     * 页面点击埋点
     * @param pageName 页面名称
     * @param btnName  点击位置标识
     */
    public static void trackButtonClick(String pageName, String btnName) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_name", TextUtils.isEmpty(pageName) ? "" : pageName);
        eventMap.put("btn_name", TextUtils.isEmpty(btnName) ? "" : btnName);
        AnalysisHelper.logEventMap("btn_click", eventMap);
    }

    /**
     * 页面点击埋点
     * @param pageName 页面名称
     * @param btnName  按钮名称
     * @param paramMap 按钮参数
     */
    public static void trackButtonClickWithParams(String pageName, String btnName, Map<String, Object> paramMap) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_name", TextUtils.isEmpty(pageName) ? "" : pageName);
        eventMap.put("btn_name", TextUtils.isEmpty(btnName) ? "" : btnName);
        // Extra parameters are added after the two fixed fields, so a page_name or btn_name key in
        // paramMap replaces the normalised value.
        if (paramMap != null && !paramMap.isEmpty()) {
            eventMap.putAll(paramMap);
        }
        AnalysisHelper.logEventMap("btn_click", eventMap);
    }


    /**
     * 资源点击埋点
     *
     * @param resourceLocation 资源位名称
     * @param resourceContentName 资源名称
     * @param resourceUrl 资源链接
     * @param rank 资源位排序
     * @param bizType 业务类型
     * @param pageName 页面名称
     * @param paramMap 其他字段
     */
    public static void trackResourceClick(String resourceLocation, String resourceContentName, String resourceUrl,  int rank, String bizType, String pageName, Map<String, Object> paramMap) {
        // Builds the same map as trackExposureDetailed, including rank plus one and paramMap
        // merged last, but logs it as resource_click.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("resource_location", resourceLocation == null ? "" : resourceLocation);

        if (!TextUtils.isEmpty(bizType)) {
            eventMap.put("biz_type", bizType);
        }

        if (!TextUtils.isEmpty(resourceContentName)) {
            eventMap.put("resource_content_name", resourceContentName);
        }
        if (!TextUtils.isEmpty(resourceUrl)) {
            eventMap.put("resource_url", resourceUrl);
        }
        eventMap.put("resource_rank", rank + 1);
        eventMap.put("page_name", pageName);

        if (paramMap != null && !paramMap.isEmpty()) {
            eventMap.putAll(paramMap);
        }
        trackEventMap("resource_click", eventMap);
    }

    /**
     * 资源点击埋点
     *
     * @param resourceLocation 资源位名称
     * @param resourceContentName 资源名称
     * @param resourceUrl 资源链接
     * @param rank 资源位排序
     * @param bizType 业务类型
     * @param pageName 页面名称
     * @param itemId 商品ID
     * @param itemName 商品名称
     */
    public static void trackResourceClickWithItem(String resourceLocation, String resourceContentName, String resourceUrl,  int rank, String bizType, String pageName, String itemId, String itemName) {
        HashMap<String, Object> eventMap = new HashMap<>();
        // Item fields are added only when non-empty; if both are empty the map stays empty and
        // trackResourceClick skips merging it.
        if (!TextUtils.isEmpty(itemId)) {
            eventMap.put("item_ID", itemId);
        }
        if (!TextUtils.isEmpty(itemName)) {
            eventMap.put("item_name", itemName);
        }
        trackResourceClick(resourceLocation, resourceContentName, resourceUrl, rank, bizType, pageName, eventMap);
    }

    /**
     * App数据统计 激活
     *
     * @param context         应用的上下文
     * @param isAppActivity   设置激活动作
     */
    public static void onAppEvent(Context context, boolean isAppActivity) {
        // A null context drops the event silently; otherwise it gets a fixed event id and is sent
        // at once through onEvent, not batched.
        if (context != null) {
            EventModel eventModel = new EventModelBuilder()
                    .setEventType(isAppActivity ? "activate" : "inactivate")
                    .setEventId("10000").build();
            onEvent(BaseCommonLibApplication.getInstance(), eventModel);
        }
    }

    /**
     * App数据统计 - 点击
     * @param context 应用的上下文
     * @param eventId 事件ID
     */
    public static void onClickEvent(Context context, String eventId) {
        // Passes no key or value, so the four-argument overload builds the click event with a null
        // parameter map.
        onClickEvent(context, eventId, null, null);
    }

    public static void onEvent(Context context, EventModel eventModel) {
        if (context != null) {
            // Each event is stamped with the base application's current service time and the mall
            // number saved in preferences, falling back to a fixed default when none is saved.
            eventModel.setTimestamp(BaseLibApplication.getInstance().getCurServiceTime());
            eventModel.setMallNo(BasePrefs.getString(context.getApplicationContext(), "mallNo", "0205A101"));
            // Sends the single event at once; it never enters the pending list and foregroundState
            // does not filter it.
            DataStatisticsHelper.onEvent(context, eventModel);
        }
    }

    /**
     * Synchronized on the class, so two onPageEvent calls never add to or clear the shared list at
     * the same time.
     */
    public static synchronized void onPageEvent(Context context, EventModel eventModel) {
        if (context != null) {
            eventModel.setTimestamp(BaseLibApplication.getInstance().getCurServiceTime());
            eventModel.setMallNo(BasePrefs.getString(context.getApplicationContext(), "mallNo", "0205A101"));
            // The event is appended first, so the check below always sees at least one; below-zero
            // foregroundState discards it with any leftovers, otherwise the whole list is uploaded
            // as one batch and cleared.
            getPendingEvents().add(eventModel);
            if (BaseCommonLibApplication.foregroundState < 0) {
                getPendingEvents().clear();
            } else if (getPendingEvents().size() > 0) {
                try {
                    DataStatisticsHelper.onEvent(BaseCommonLibApplication.getInstance(), getPendingEvents());
                } catch (Exception e) {
                    LogUtil.e(" upload data err " + e.getMessage());
                }
                getPendingEvents().clear();
            }

        }
    }
    /**
     * App数据统计 - 点击
     *
     * @param context   应用的上下文
     * @param eventId   事件ID
     * @param paramsMap 包含的事件的参数
     */
    public static void onClickEvent(Context context, String eventId, HashMap<String, String> paramsMap) {
        // Sends through onEvent with the application instance, so the event gets the same
        // timestamp and mall number stamping and goes out at once.
        EventModel eventModel = new EventModelBuilder()
                .setEventType("click")
                .setParamsMap(paramsMap).setEventId(eventId).build();
        onEvent(BaseCommonLibApplication.getInstance(), eventModel);
    }

    /**
     * App数据统计 - 点击
     * @param context   应用的上下文
     * @param eventId   事件ID
     * @param key       事件参数的名称
     * @param value     事件参数的值
     */
    public static void onClickEvent(Context context, String eventId, String key, String value) {
        // A map is made only when key and value are both non-null; otherwise the event carries a
        // null map, not an empty one.
        HashMap map = null;
        if (key != null && value != null) {
            map = new HashMap<>();
            map.put(key, value);
        }

        EventModel eventModel = new EventModelBuilder().setEventType("click").setParamsMap(map).setEventId(eventId).build();
        onEvent(BaseCommonLibApplication.getInstance(), eventModel);
    }

}
