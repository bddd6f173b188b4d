/*
 * Builds analytics event maps for feed clicks and hands each one to EventTracker.trackEventMap
 * under the caller's event id. Every builder starts from createTrackingParams, which seeds
 * resource_type from an app string resource plus page_name and resource_rank. Each builder then
 * adds card-specific keys and turns most null or empty strings into "". trackFeedCard first turns
 * the 0-based index into a 1-based rank, then dispatches a feed item by its type string to the
 * event, operating, post or sales builder. No state is kept between calls: each call builds and
 * sends a fresh map.
 */
package com.cysalix.mixc;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;
import com.melretec.basecommonlib.model.TagModel;

import java.util.HashMap;
import java.util.List;

public class FeedsTrackingHelper {


    /**
     * Reads the resource string through BaseLibApplication.getInstance(), so the application
     * instance must already exist. resourceRank is stored as given, and a later put with the same
     * key replaces any of these values.
     */
    public static HashMap<String, Object> createTrackingParams(String pageName, int resourceRank) {
        HashMap<String, Object> event = new HashMap<>();
        Resources resources = BaseLibApplication.getInstance().getResources();
        String resourceType = resources.getString(com.melretec.commonview.R.string.easy_view_type_resource);
        event.put("resource_type", resourceType);
        event.put("page_name", pageName);
        event.put("resource_rank", resourceRank);

        return event;
    }

    /**
     * 数据埋点 - 模块点击
     *
     * @param eventId      事件类型 - 点击事件
     * @param url          跳转链接
     * @param index        资位
     * @param resourceName 模块名称
     * @param pageHierarchy  页面层级
     * @param resourceType 模块类型
     */
    public static void trackFeedsResource(String eventId, String url, int index, String resourceName, String pageHierarchy, String resourceType) {

        // Converts the 0-based list position to a 1-based rank: index 2 gives rank 3.
        int resourceRank = index + 1;
        // Rank 0 is only a seed here, and the put below replaces resource_rank with the computed
        // rank. pageHierarchy is stored as page_name.
        HashMap<String, Object> event = createTrackingParams(pageHierarchy, 0);
        //资源类别ID
        event.put("biz_type", "");
        event.put("resource_rank", resourceRank);
        //跳转链接
        event.put("resource_url", TextUtils.isEmpty(url) ? "" : url);
        //资源类型
        event.put("resource_location", TextUtils.isEmpty(resourceType) ? "" : resourceType);
        //资源名称
        event.put("feeds_resource_name", TextUtils.isEmpty(resourceName) ? "" : resourceName);
        // The same name is written under both feeds_resource_name and resource_content_name.
        event.put("resource_content_name", TextUtils.isEmpty(resourceName) ? "" : resourceName);
        EventTracker.trackEventMap(eventId, event);
    }

    /**
     * A null item sends nothing, and so does a feed type that matches none of the four cases.
     * Because the switch is on a String, a null feed type throws NullPointerException.
     */
    public static void trackFeedCard(String eventId, int index, FeedsInfoModel item, String pageName) {
        if (item != null) {
            // Computed once here, so the four card builders receive a rank that is already 1-based
            // and store it unchanged.
            int resourceRank = index + 1;
            switch (item.getFeedType()) {
                case "EVENT":
                    // The card name is passed as both the content name and the activity name.
                    trackEventCard(eventId, item.getEventCard().getName(), item.getEventCard().getUrl(), resourceRank, item.getEventCard().getEventId(), item.getEventCard().getName(), pageName);
                    break;
                case "OPERATION":
                    trackOperatingCard(eventId, item.getOperatingCard().getUrl(), resourceRank, item.getOperatingCard().getId(), item.getOperatingCard().getActionText(), pageName);
                    break;
                case "POST":
                    // The post content serves as both content name and title, and the resource
                    // location is the fixed literal passed here.
                    trackPostCard(eventId, item.getPostCard().getContent(), item.getPostCard().getUrl(), resourceRank, item.getPostCard().getPostId(), item.getPostCard().getContent(), pageName, item.getPostCard().getCategoryTitle(), "新鲜事", item.getPostCard());
                    break;
                case "SALES":
                    trackSalesCard(eventId, item.getSalesCard().getMarketTittle(), item.getSalesCard().getUrl(), resourceRank, item.getSalesCard().getSaleId(), item.getSalesCard().getMarketTittle(), pageName);
                    break;
            }
        }
    }

    /**
     * index is stored as resource_rank with no adjustment, so callers outside trackFeedCard must
     * pass the rank they want recorded. resource_location is always the same fixed literal.
     */
    public static void trackEventCard(String eventId, String contentName, String contentLinked, int index, String activityId, String activityName, String sourcePageName) {

        HashMap<String, Object> event = createTrackingParams(sourcePageName, index);
        //资源类别ID
        event.put("biz_type", "活动");
        //活动id
        event.put("activity_id", TextUtils.isEmpty(activityId) ? "" : activityId);
        //点击位置链接（跳转链接）
        event.put("resource_url", TextUtils.isEmpty(contentLinked) ? "" : contentLinked);
        //点击位置（资源类型）
        event.put("resource_location", "新鲜事");
        //资源内容名称
        event.put("resource_content_name", TextUtils.isEmpty(contentName) ? "" : contentName);

        //活动名称
        event.put("activity_name", TextUtils.isEmpty(activityName) ? "" : activityName);

        EventTracker.trackEventMap(eventId, event);
    }

    public static void trackPostCard(String eventId, String contentName, String contentLinked, int index, String contentId, String contentTitle, String sourcePageName, String categoryName, String resourceLocation, FeedsUgcModel feedsUgcModel) {

        HashMap<String, Object> event = createTrackingParams(sourcePageName, index);
        FeedsUgcModel.FeedExtraInfoModel extraInfo = feedsUgcModel.getExtraInfo();
        // biz_type is chosen in priority order: a non-empty tag list wins, then an extra-info flag
        // of 1, and otherwise the default. For example, one tag plus flag 1 gives the tag-based
        // value. feedsUgcModel must be non-null because it is dereferenced before any check.
        List<TagModel> tags = feedsUgcModel.getTags();
        //资源类别ID
        if (tags!=null && tags.size() > 0){
            event.put("biz_type", "活动帖子");
        }else if (extraInfo != null && extraInfo.getIsFromUserFeature() == 1){
            event.put("biz_type", "特征帖子");
        }else {
            event.put("biz_type", "内容");
        }
        // resourceLocation below gets no empty-string substitution, so a null goes into the map as
        // null.
        event.put("content_id", TextUtils.isEmpty(contentId) ? "" : contentId);
        //点击位置链接（跳转链接）
        event.put("resource_url", TextUtils.isEmpty(contentLinked) ? "" : contentLinked);
        //内容分类
        event.put("category_title", TextUtils.isEmpty(categoryName) ? "" : categoryName);
        //点击位置（资源类型）
        event.put("resource_location", resourceLocation);
        //资源内容名称
        event.put("resource_content_name", TextUtils.isEmpty(contentName) ? "" : contentName);
        //内容标题
        event.put("content_title", TextUtils.isEmpty(contentTitle) ? "" : contentTitle);
        EventTracker.trackEventMap(eventId, event);
    }

    public static void trackSalesCard(String eventId, String contentName, String contentLinked, int index, String itemId, String itemName, String sourcePageName) {

        HashMap<String, Object> event = createTrackingParams(sourcePageName, index);
        // A null contentLinked skips this block. A substring
        // match only; getQueryParameter gives null when the name is not a real query key, and that
        // null is stored.
        if (contentLinked != null && contentLinked.contains("operateCategoryId")) {
            // item_category is added only when the link mentions operateCategoryId; otherwise the
            // key is absent rather than empty.
            Uri uri = Uri.parse(contentLinked);
            event.put("item_category", uri.getQueryParameter("operateCategoryId"));
        }
        //资源类别ID
        event.put("biz_type", "商品");
        //商品id
        event.put("item_ID", TextUtils.isEmpty(itemId) ? "" : itemId);
        //点击位置链接（跳转链接）
        event.put("resource_url", TextUtils.isEmpty(contentLinked) ? "" : contentLinked);
        //点击位置（资源类型）
        event.put("resource_location", "新鲜事");
        //资源内容名称
        event.put("resource_content_name", TextUtils.isEmpty(contentName) ? "" : contentName);
        //商品名称
        event.put("item_name", TextUtils.isEmpty(itemName) ? "" : itemName);
        EventTracker.trackEventMap(eventId, event);
    }

    /**
     * As in trackFeedsResource, contentName is written under both name keys, and resource_location
     * is a fixed literal rather than a parameter.
     */
    public static void trackOperatingCard(String eventId, String contentLinked, int index, String contentId, String contentName, String sourcePageName) {
        HashMap<String, Object> event = createTrackingParams(sourcePageName, index);
        //资源类别ID
        event.put("biz_type", "资源");
        //内容id
        event.put("content_id", TextUtils.isEmpty(contentId) ? "" : contentId);
        //点击位置链接（跳转链接）
        event.put("resource_url", TextUtils.isEmpty(contentLinked) ? "" : contentLinked);
        //点击位置（资源类型）
        event.put("resource_location", "新鲜事");
        //资源名称
        event.put("feeds_resource_name", TextUtils.isEmpty(contentName) ? "" : contentName);
        //资源内容名称
        event.put("resource_content_name", TextUtils.isEmpty(contentName) ? "" : contentName);
        EventTracker.trackEventMap(eventId, event);
    }

    /**
     * Uses the same keys as trackPostCard but skips the tag check. A null extra-info model or a
     * flag other than 1 gives the default biz_type, and resourceLocation is stored as passed.
     */
    public static void trackFeedExtra(String eventId, String contentName, String contentLinked, int index, String contentId, String contentTitle, String sourcePageName, String categoryName, String resourceLocation, FeedsUgcModel.FeedExtraInfoModel feedExtraInfoModel) {

        HashMap<String, Object> event = createTrackingParams(sourcePageName, index);
        //资源类别ID
        if (feedExtraInfoModel != null && feedExtraInfoModel.getIsFromUserFeature() == 1){
            event.put("biz_type", "特征帖子");
        }else {
            event.put("biz_type", "内容");
        }
        event.put("content_id", TextUtils.isEmpty(contentId) ? "" : contentId);
        //点击位置链接（跳转链接）
        event.put("resource_url", TextUtils.isEmpty(contentLinked) ? "" : contentLinked);
        //内容分类
        event.put("category_title", TextUtils.isEmpty(categoryName) ? "" : categoryName);
        //点击位置（资源类型）
        event.put("resource_location", resourceLocation);
        //资源内容名称
        event.put("resource_content_name", TextUtils.isEmpty(contentName) ? "" : contentName);
        //内容标题
        event.put("content_title", TextUtils.isEmpty(contentTitle) ? "" : contentTitle);
        EventTracker.trackEventMap(eventId, event);
    }


}
