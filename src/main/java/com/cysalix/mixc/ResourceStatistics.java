/*
 * Sends home-page analytics events through EventTracker. Each method builds a property map from
 * its arguments, fixed labels and string resources, then passes the map with an event name. Most
 * click methods send resource_click and fill $title and resource_type from the main module's
 * home-page and resource strings; the exposure methods send exposure_points or message_exhibition
 * instead. All methods are static and share no state, so they can be called in any order.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.HashMap;

public class ResourceStatistics {


    public static final String aiAgentBottomRight = "右下角AI agent";
    public static final String aiAgentTopRight = "右上角AI agent";
    public static final String aiAgentDeleteButton = "AI Agent删除按钮";

    /**
     * Uses the literal APP首页 as $title rather than a string resource; the event id is whatever the
     * caller passes.
     */
    public static void trackEventWithTitle(String eventId, String contentName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("$title", "APP首页");
        map.put("resource_content_name", contentName);
        EventTracker.trackEventMap(eventId, map);
    }

    /**
     * 资源位点击埋点
     *
     * @param paramName 资源内容名称
     * @param rank      资源位置
     */
    public static void trackResourceClick(String paramName, int rank) {

        // Logs rank at error level before tracking. rank goes into the map as an Integer, while
        // location, title and type come from main-module string resources.
        LogUtil.e("rank", rank + "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_content_name", paramName);
        map.put("resource_rank", rank);
        map.put("resource_location", BaseLibApplication.getInstance()
                .getResources().getString(com.melretec.main.R.string.easy_view_type_new_icon));
        map.put("$title", BaseLibApplication.getInstance().getResources()
                .getString(com.melretec.main.R.string.easy_view_page_name_home));
        map.put("resource_type", BaseLibApplication.getInstance()
                .getResources().getString(com.melretec.main.R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", map);
    }

    public static void trackResourceUrlClick(String paramName, String resource_url) {
        // A null or empty name sends nothing; resource_url is added even when it is null.
        if (TextUtils.isEmpty(paramName)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_content_name", paramName);
        map.put("resource_location", "营销位");
        map.put("resource_url", resource_url);
        map.put("$title", BaseLibApplication.getInstance().getResources()
                .getString(com.melretec.main.R.string.easy_view_page_name_home));
        map.put("resource_type", BaseLibApplication.getInstance()
                .getResources().getString(com.melretec.main.R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", map);
    }


    public static void trackCouponItemClick(String paramName,
                                            String resource_url,
                                            int rank,
                                            String couponType,
                                            String item_ID,
                                            String item_name,
                                            String couponItemId,
                                            String couponItemName) {
        HashMap<String, Object> eventProperties = new HashMap<>();
        // Each optional property is added only when non-empty. Example: an empty item_ID with
        // item_name set leaves only item_name in the map.
        if (!TextUtils.isEmpty(item_ID)) {
            eventProperties.put("item_ID", item_ID);
        }
        if (!TextUtils.isEmpty(item_name)) {
            eventProperties.put("item_name", item_name);
        }
        if (!TextUtils.isEmpty(couponItemId)) {
            eventProperties.put("coupon_id", couponItemId);
        }
        if (!TextUtils.isEmpty(couponItemName)) {
            eventProperties.put("coupon_name", couponItemName);
        }
        // Unlike the other methods, this one delegates to trackResourceClick with a fixed location
        // and a home view type string from the commonview module, passing rank and couponType
        // through unchanged.
        EventTracker.trackResourceClick("营销位", paramName,
                resource_url,
                rank, couponType, BaseLibApplication.getInstance().getResources().
                        getString(com.melretec.commonview.R.string.easy_view_type_home), eventProperties);
    }


    /**
     * No argument is checked, so null ids or URLs are sent as null values.
     */
    public static void trackMemberMessageClick(String message_id, String contentName, String resource_url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("message_id", message_id);
        map.put("message_content", contentName);
        map.put("resource_url", resource_url);
        map.put("resource_location", "会员权益区");
        map.put("$title", BaseLibApplication.getInstance().getResources()
                .getString(com.melretec.main.R.string.easy_view_page_name_home));
        map.put("resource_type", BaseLibApplication.getInstance()
                .getResources().getString(com.melretec.main.R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", map);
    }

    /**
     * Sends no $title or resource_type, and the event name is message_exhibition.
     */
    public static void trackMessageExposure(String contentName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_content_name", contentName);
        map.put("resource_location", "会员权益区");
        EventTracker.trackEventMap("message_exhibition", map);
    }

    public static void trackNewGiftExposure() {
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("$title", ResourceUtils.
                getString(BaseCommonLibApplication.getApp(), com.melretec.main.R.string.analysys_home_new_gift));
        // The content name here is the Integer 0, not a string.
        eventProperties.put("resource_content_name", 0);
        EventTracker.trackEventMap("exposure_points", eventProperties);
    }

    /**
     * Same properties as trackMemberRightsContentClick, except that no content name is sent.
     */
    public static void trackMemberRightsClick(String resource_url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_url", resource_url);
        map.put("resource_location", "会员权益区");
        map.put("$title", BaseLibApplication.getInstance().getResources()
                .getString(com.melretec.main.R.string.easy_view_page_name_home));
        map.put("resource_type", BaseLibApplication.getInstance()
                .getResources().getString(com.melretec.main.R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", map);
    }

    public static void trackMemberRightsContentClick(String resource_url, String contentName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_url", resource_url);
        map.put("resource_location", "会员权益区");
        map.put("$title", BaseLibApplication.getInstance().getResources()
                .getString(com.melretec.main.R.string.easy_view_page_name_home));
        // The content name is added only when non-empty, so an empty one gives the same map as
        // trackMemberRightsClick.
        if (!TextUtils.isEmpty(contentName)) {
            map.put("resource_content_name", contentName);
        }
        map.put("resource_type", BaseLibApplication.getInstance()
                .getResources().getString(com.melretec.main.R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", map);
    }

    /**
     * Records a button click whose two arguments are the home string and the switch-mall hint
     * string.
     */
    public static void trackHomeDataStatistics() {
        EventTracker.trackButtonClick(ResourceUtils.
                                getString(BaseCommonLibApplication.getApp(), com.melretec.main.R.string.home_home),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), com.melretec.main.R.string.main_datastatistics_switch_mall_hint));
    }

    /**
     * Reuses the two strings from trackHomeDataStatistics, here as the $title and resource_type of
     * an exposure_points event.
     */
    public static void trackHomeExposure() {
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("$title", ResourceUtils.
                getString(BaseCommonLibApplication.getApp(), com.melretec.main.R.string.home_home));
        eventProperties.put("resource_type", ResourceUtils.getString(BaseCommonLibApplication.getApp(), com.melretec.main.R.string.main_datastatistics_switch_mall_hint));
        EventTracker.trackEventMap("exposure_points", eventProperties);
    }
}
