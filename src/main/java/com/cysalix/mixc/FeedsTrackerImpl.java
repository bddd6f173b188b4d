/*
 * Builds analytics event maps for feed items and sends them. trackFeedsItem() reads the feed type,
 * calls the matching build*Params() method, and passes the map to sendTrack(). sendTrack() hands
 * the map to the onExtraTrack() hook and then gives it, with the source, to
 * EventTracker.trackEventMap(). Each builder starts from
 * FeedsTrackingHelper.createTrackingParams() and writes most string fields as "" when they are
 * null or empty. trackUgcPost() instead starts from an empty map, adds only non-empty fields, and
 * adds shop details through fillCreatorInfo().
 */
package com.cysalix.mixc;

import android.net.Uri;
import android.text.TextUtils;

import com.cysalix.lib.model.UGCCreatorInfoModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;

import java.util.HashMap;
import java.util.Map;

public class FeedsTrackerImpl implements FeedsTrackListener {

    @Override
    public void trackFeedsItem(EventTrackParams eventTrackParams) {
        String mSource = eventTrackParams.getSource();
        int position = eventTrackParams.getPosition();
        FeedsInfoModel mFeedsInfos = eventTrackParams.getFeedsInfo();
        String trackPage = eventTrackParams.getTrackPage();
        // Without feed info there is nothing to report, so no event is sent.
        if (mFeedsInfos == null) {
            return;
        }
        // The position is zero-based but the rank sent is one-based, so the first item, at
        // position 0, is reported as rank 1.
        int index =  position + 1;
        HashMap<String, Object> map;
        switch (mFeedsInfos.getFeedType()) {
            /*
             * 帖子
             */
            case "POST":
                // For posts, the post content serves as both the resource name and the content
                // title, and the resource location is fixed to "新鲜事".
                map = buildContentParams(mSource, mFeedsInfos.getPostCard().getContent(), mFeedsInfos.getPostCard().getUrl(), index,
                        mFeedsInfos.getPostCard().getPostId(), mFeedsInfos.getPostCard().getContent(), trackPage, mFeedsInfos.getPostCard().getCategoryTitle(),"新鲜事", mFeedsInfos.getPostCard().getExtraInfo());
                sendTrack(map,mFeedsInfos,mSource);
                break;
            /*
             * 活动
             */
            case "EVENT":
                // The event name fills both the resource-name and activity-name slots.
                map = buildActivityParams(mSource, mFeedsInfos.getEventCard().getName(), mFeedsInfos.getEventCard().getUrl(), index,
                        mFeedsInfos.getEventCard().getEventId(), mFeedsInfos.getEventCard().getName(), trackPage);
                sendTrack(map,mFeedsInfos,mSource);
                break;
            /*
             * 商品集
             */
            case "SALES":
                map = buildItemParams(mSource, mFeedsInfos.getSalesCard().getMarketTittle(), mFeedsInfos.getSalesCard().getUrl(), index,
                        mFeedsInfos.getSalesCard().getSaleId(), mFeedsInfos.getSalesCard().getMarketTittle(), trackPage);
                sendTrack(map,mFeedsInfos,mSource);
                break;
            /*
             * 运营位
             */
            case "OPERATION":
                // Operation cards carry no separate title; their action text becomes the resource
                // name.
                map = buildResourceParams(mSource, mFeedsInfos.getOperatingCard().getUrl(), index, mFeedsInfos.getOperatingCard().getId(),
                        mFeedsInfos.getOperatingCard().getActionText(), trackPage);
                sendTrack(map,mFeedsInfos,mSource);
                break;
            // Unknown feed types send no event.
            default:
                break;
        }

    }

    /**
     * Does nothing here. Because sendTrack() calls it with the live map before sending, an
     * overriding subclass can add or change entries in baseParams, and those changes go out with
     * the event.
     */
    @Override
    public void onExtraTrack(String currentModuleSource, FeedsInfoModel feedsInfoModel, HashMap<String, Object> baseParams) {

    }

    /**
     * The hook must run before trackEventMap(), because the event is sent with whatever the map
     * holds at that moment.
     */
    public final void sendTrack(HashMap<String, Object> map,FeedsInfoModel feedsInfoModel,String mSource){
        onExtraTrack(mSource,feedsInfoModel,map);
        EventTracker.trackEventMap(mSource,map);
    }

    /**
     * The rank from getRank() goes to the shared helper, while resource_rank is getIndex() + 1; an
     * index of 4 sends 5. The resource name is written under both feeds_resource_name and
     * resource_content_name.
     */
    @Override
    public HashMap<String, Object> buildFeedParams(FeedsResourceData feedsResourceData) {
        HashMap<String, Object> map = FeedsTrackingHelper.createTrackingParams(feedsResourceData.getTrackPage(), feedsResourceData.getRank());
        map.put("biz_type", TextUtils.isEmpty(feedsResourceData.getBizType()) ? "" : feedsResourceData.getBizType());
        map.put("resource_rank", feedsResourceData.getIndex() + 1);
        map.put("resource_url", TextUtils.isEmpty(feedsResourceData.getResourceUrl()) ? "" : feedsResourceData.getResourceUrl());
        map.put("resource_location", TextUtils.isEmpty(feedsResourceData.getResourceLocation()) ? "" : feedsResourceData.getResourceLocation());
        map.put("feeds_resource_name", TextUtils.isEmpty(feedsResourceData.getResourceName()) ? "" : feedsResourceData.getResourceName());
        map.put("resource_content_name", !TextUtils.isEmpty(feedsResourceData.getResourceName()) ? feedsResourceData.getResourceName() : "");
        return map;
    }


    @Override
    public HashMap<String, Object> buildResourceParams(String location, String resourceurl, int rank, String activity_id, String activityName, String trackPage) {
        HashMap<String, Object> map = FeedsTrackingHelper.createTrackingParams(trackPage, rank);
        map.put("biz_type", "资源");
        map.put("content_id", TextUtils.isEmpty(activity_id) ? "" : activity_id);
        map.put("resource_url", TextUtils.isEmpty(resourceurl) ? "" : resourceurl);
        map.put("resource_location", "新鲜事");
        map.put("feeds_resource_name", TextUtils.isEmpty(activityName) ? "" : activityName);
        map.put("resource_content_name", TextUtils.isEmpty(activityName) ? "" : activityName);
        return map;
    }

    @Override
    public HashMap<String, Object> buildActivityParams(String location, String resourceName, String resourceurl, int rank, String activity_id, String activityName, String trackPage) {
        HashMap<String, Object> map = FeedsTrackingHelper.createTrackingParams(trackPage, rank);
        map.put("biz_type", "活动");
        map.put("activity_id", TextUtils.isEmpty(activity_id) ? "" : activity_id);
        map.put("resource_url", TextUtils.isEmpty(resourceurl) ? "" : resourceurl);
        map.put("resource_location", "新鲜事");
        map.put("resource_content_name", TextUtils.isEmpty(resourceName) ? "" : resourceName);
        map.put("activity_name", TextUtils.isEmpty(activityName) ? "" : activityName);
        return map;
    }


    @Override
    public HashMap<String, Object> buildContentParams(String location, String resourceName, String resourceurl, int rank, String content_id,
                                                      String contentTitle, String trackPage, String category_title, String sourceData, FeedsUgcModel.FeedExtraInfoModel extraInfoModel) {
        HashMap<String, Object> map = FeedsTrackingHelper.createTrackingParams(trackPage, rank);
        // The "特征帖子" business type is chosen only when extra info exists and its user-feature flag
        // equals exactly 1; otherwise "内容" is used.
        if (extraInfoModel != null && extraInfoModel.getIsFromUserFeature() == 1) {
            map.put("biz_type", "特征帖子");
        } else {
            map.put("biz_type", "内容");
        }
        map.put("content_id", TextUtils.isEmpty(content_id) ? "" : content_id);
        map.put("resource_url", TextUtils.isEmpty(resourceurl) ? "" : resourceurl);
        map.put("category_title", TextUtils.isEmpty(category_title) ? "" : category_title);
        // sourceData is written as passed, without the "" fallback used for the other fields.
        map.put("resource_location", sourceData);
        map.put("resource_content_name", TextUtils.isEmpty(resourceName) ? "" : resourceName);
        map.put("content_title", TextUtils.isEmpty(contentTitle) ? "" : contentTitle);
        return map;
    }


    @Override
    public HashMap<String, Object> buildItemParams(String location, String resourceName, String resourceurl, int rank, String item_id,
                                                   String itemTitle, String trackPage) {
        HashMap<String, Object> map = FeedsTrackingHelper.createTrackingParams(trackPage, rank);
        if (!TextUtils.isEmpty(resourceurl) && resourceurl.contains("operateCategoryId")) {
            map.put("item_category", Uri.parse(resourceurl).getQueryParameter("operateCategoryId"));
        }
        map.put("biz_type", "商品");
        map.put("item_ID", TextUtils.isEmpty(item_id) ? "" : item_id);
        map.put("resource_url", TextUtils.isEmpty(resourceurl) ? "" : resourceurl);
        map.put("resource_location", "新鲜事");
        map.put("resource_content_name", TextUtils.isEmpty(resourceName) ? "" : resourceName);
        map.put("item_name", TextUtils.isEmpty(itemTitle) ? "" : itemTitle);
        return map;
    }

    /**
     * Unlike the builders, this map has no base tracking fields, and it omits empty values instead
     * of writing "". A post with no category title therefore sends no category_title key.
     */
    @Override
    public void trackUgcPost(FeedsUgcModel ugcModel, String sourceData) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(ugcModel.getContent())) {
            map.put("type_name", ugcModel.getContent());
        }
        if (!TextUtils.isEmpty(ugcModel.getPostId())) {
            map.put("type_ID", ugcModel.getPostId());
        }
        if (!TextUtils.isEmpty(ugcModel.getCategoryTitle())) {
            map.put("category_title", ugcModel.getCategoryTitle());
        }
        if (!TextUtils.isEmpty(ugcModel.getAuthorId())) {
            map.put("author_id", ugcModel.getAuthorId());
        }
        fillCreatorInfo(ugcModel.getCreatorInfo(), map);
        EventTracker.trackEventMap(sourceData, map);
    }


    /**
     * Adds the two shop keys only for a non-null author whose certification status equals 1,
     * writing "" for an empty shop number or name. Other authors add nothing.
     */
    public static void fillCreatorInfo(UGCCreatorInfoModel author, Map<String, Object> map) {
        if (author != null && author.getCertificationStatus() == 1) {
            map.put("author_identity_shop_id_new", TextUtils.isEmpty(author.getShopNo()) ? "" : author.getShopNo());
            map.put("author_identity_shop_name_new", !TextUtils.isEmpty(author.getShopName()) ? author.getShopName() : "");
        }
    }
}
