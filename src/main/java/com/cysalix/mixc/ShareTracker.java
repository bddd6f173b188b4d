/*
 * Builds analytics events for sharing, feed clicks and button clicks on UGC content and passes
 * them to EventTracker or FeedsTrackingHelper. trackShare builds a map under fixed keys and adds
 * each value only when it is non-empty. It translates the channel through getChannelLabel and
 * joins the tags with joinContentTagTitles. getPageName and getPageSubName return empty strings
 * here, so the page fields in these events stay empty unless a subclass overrides them.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.HashMap;
import java.util.List;

public class ShareTracker implements EventTrackAdapter {

    public static final String CHANNEL_WEIXIN = "WEIXIN";
    public static final String CHANNEL_WEIXIN_CIRCLE = "WEIXIN_CIRCLE";

    public static final String LABEL_WEIXIN_CIRCLE = "朋友圈";
    public static final String LABEL_WEIXIN = "微信好友";

    public String getPageName(){
        return "";
    }

    public String getPageSubName(){
        return "";
    }

    /**
     * Maps the two known channel codes to their labels and returns any other code unchanged; for
     * example, WEIXIN_CIRCLE gives LABEL_WEIXIN_CIRCLE. A null channel throws
     * NullPointerException, since a switch on a String calls its hashCode. trackShare calls this
     * method only with a non-empty value.
     */
    public static String getChannelLabel(String channel){
        switch (channel){
            case CHANNEL_WEIXIN:
                return LABEL_WEIXIN;
            case CHANNEL_WEIXIN_CIRCLE:
                return LABEL_WEIXIN_CIRCLE;
            default:
                return channel;
        }
    }

    /**
     * Joins, in list order, the titles of tags whose type is 2. Tags of type 2 "A", 1 "B" and 2
     * "C" give "A,C". It returns an empty string for a null model, a null or empty tag list, or a
     * list with no type-2 tags. A null title is appended as the text null.
     */
    public static String joinContentTagTitles(UGCDetailModel ugcDetailModel){
        if (ugcDetailModel == null
                || ugcDetailModel.getContentTags() == null){
            return "";
        }

        List<UGCTagItemModel> tagItemModels = ugcDetailModel.getContentTags();
        StringBuilder value = new StringBuilder();
        if (tagItemModels != null && !tagItemModels.isEmpty()) {
            for(int i = 0; i < tagItemModels.size(); ++i) {
                if (tagItemModels.get(i).getType() == 2) {
                    // 标签之间以逗号分隔
                    if (value.length() > 0) {
                        value.append(",");
                    }
                    value.append(tagItemModels.get(i).getTitle());
                }
            }
        }

        return value.toString();
    }

    @Override
    public void trackShare(UGCDetailModel model, Context context, String shareChannel){
        // A null model produces no event at all.
        if (model == null){
            return ;
        }
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("share_type", context.getResources().getString(com.melretec.commonview.R.string.ugc_type));
        if (!TextUtils.isEmpty(shareChannel)) {
            eventData.put("share_channel", getChannelLabel(shareChannel));
        }
        String brandTagTitles = joinContentTagTitles(model);
        if (!TextUtils.isEmpty(brandTagTitles)) {
            eventData.put("content_brand_tag", brandTagTitles);
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            eventData.put("type_name", model.getTitle());
        }
        if (!TextUtils.isEmpty(model.getId())) {
            eventData.put("type_ID", model.getId());
        }
        if (!TextUtils.isEmpty(model.getCategoryTitle())) {
            eventData.put("category_title", model.getCategoryTitle());
        }
        if (!TextUtils.isEmpty(model.getSubcategoryTitle())) {
            eventData.put("subcategory_title", model.getSubcategoryTitle());
        }
        if (!TextUtils.isEmpty(model.getCreatorId())) {
            eventData.put("author_id", model.getCreatorId());
        }

        EventTracker.trackEventMap("share",eventData);
    }

    @Override
    public void trackFeedItem(UGCDetailModel model,int position,String pageName){
        if (model == null){
            return ;
        }
        // The position is sent as position + 1, so the first item reports 1.
        FeedsTrackingHelper.trackFeedExtra(pageName,model.getTitle(),"",
                (position+1),model.getId(),model.getTitle(),getPageName(), model.getCategoryTitle(), getPageSubName(), null);
    }

    @Override
    public void trackButtonClick(String name){
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("page_name", getPageName());
        eventData.put("btn_name",name);
        EventTracker.trackEventMap("btn_click", eventData);
    }

}
