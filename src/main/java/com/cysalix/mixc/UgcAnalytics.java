/*
 * Builds analytics parameter maps for posts, topics, shops, creators and buttons, and sends them
 * through EventTracker.trackEventMap. Post-level events such as pageview, share, like, favour and
 * comment fill a HashMap with their own fields and pass it to trackContentEvent. That method adds
 * shared post fields and then overlays the caller's map. addAuthorIdentity appends certified-shop
 * fields, while shareChannelLabel and commentLevelName turn raw codes into display labels. Other
 * methods send their map directly, and the class keeps no state beyond its string constants.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicShopItemModel;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UgcAnalytics {
    /**
     * These channel codes are matched in shareChannelLabel, which replaces them with the label
     * constants below in the share_channel field.
     */
    public static final String WEIXIN_CHANNEL = "WEIXIN";
    public static final String WEIXIN_CIRCLE_CHANNEL = "WEIXIN_CIRCLE";
    public static final String WEIXIN_FRIEND_LABEL = "微信好友";
    public static final String WEIXIN_CIRCLE_LABEL = "朋友圈";


    /**
     * A null post returns without tracking. Shop fields are added only when shop info exists, and
     * title and id only when non-empty; trackContentEvent then adds the shared post fields.
     */
    public static void trackShopTagClick(UGCDetailModel ugcDetailModel) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page_name", "帖子详情页");
        paramMap.put("resource_type", "资源位");
        paramMap.put("resource_location", "店铺标签");

        if (ugcDetailModel.getShopInfo() != null) {
            UGCShopDetailModel shopDetailModel = ugcDetailModel.getShopInfo();
            paramMap.put("shop_name", shopDetailModel.getShopName());
            paramMap.put("shop_number", shopDetailModel.getShopId());
            paramMap.put("resource_content_name", shopDetailModel.getShopName());
        }
        if (!TextUtils.isEmpty(ugcDetailModel.getTitle())) {
            paramMap.put("content_title", ugcDetailModel.getTitle());
        }
        if (!TextUtils.isEmpty(ugcDetailModel.getId())) {
            paramMap.put("content_id", ugcDetailModel.getId());
        }
        trackContentEvent(ugcDetailModel, paramMap, "resource_click");
    }

    /**
     * Both models must be non-null, since they are read without checks. The event goes straight to
     * EventTracker, so none of trackContentEvent's shared fields are added.
     */
    public static void trackGoodsClick(UGCDetailModel ugcDetailModel, GoodsModel goodsModel) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("item_name", goodsModel.getMarketTitle());
        paramMap.put("resource_location", "商品标签");
        paramMap.put("item_ID", goodsModel.getSaleId());
        paramMap.put("content_title", ugcDetailModel.getTitle());
        paramMap.put("content_id", ugcDetailModel.getId());
        EventTracker.trackEventMap("resource_click", paramMap);
    }

    /**
     * A sortType of 1 or 2 picks one of two fixed labels, and any other value sends an empty
     * btn_name; context is never read.
     */
    public static void trackTopicSortClick(Context context, int sortType) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page_name", "话题详情页");
        String sortName = "";
        if (sortType == 1) {
            sortName = "最新";
        } else if (sortType == 2) {
            sortName = "最热";
        }
        paramMap.put("btn_name", sortName);
        EventTracker.trackEventMap("btn_click", paramMap);
    }

    /**
     * Only the shop name is read from the model; context and position never reach the event.
     */
    public static void trackShopItemClick(Context context, int position, UgcTopicShopItemModel ugcTopicShopItemModel) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page_name", "话题详情页");
        paramMap.put("resource_type", "资源位");
        paramMap.put("resource_location", "店铺列表");
        paramMap.put("resource_content_name", ugcTopicShopItemModel.getShopName());
        EventTracker.trackEventMap("resource_click", paramMap);
    }

    /**
     * Without topic info the event still fires, carrying only the fixed page and resource fields.
     */
    public static void trackTopicTitleClick(UGCDetailModel ugcDetailModel) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page_name", "帖子详情页");
        paramMap.put("resource_type", "资源位");
        paramMap.put("resource_location", "话题标题");
        if (ugcDetailModel.getTopicInfo() != null) {
            UGCTopicItemModel topicItemModel = ugcDetailModel.getTopicInfo();
            paramMap.put("resource_content_name", topicItemModel.getTitle());
            paramMap.put("topic_name", topicItemModel.getTitle());
        }
        paramMap.put("page_name", "帖子详情页");
        EventTracker.trackEventMap("resource_click", paramMap);

    }

    /**
     * loginType is used as the event name itself rather than as a parameter. Each field is added
     * only when non-empty, so all-empty input sends the event with an empty map.
     */
    public static void trackFollow(String followEntrance, String creatorId, String nickname, String loginType) {
        HashMap<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(followEntrance)) {
            paramMap.put("follow_entrance", followEntrance);
        }
        if (!TextUtils.isEmpty(creatorId)) {
            paramMap.put("author_id", creatorId);
        }
        if (!TextUtils.isEmpty(nickname)) {
            paramMap.put("nickname", nickname);
        }
        EventTracker.trackEventMap(loginType, paramMap);
    }

    public static void trackIdentityPageview(String title) {
        HashMap<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(title)) {
            paramMap.put("title", title);
        }
        EventTracker.trackEventMap("identity_pageview", paramMap);
    }

    /**
     * Passes position + 1, so list position 0 is reported as 1. The page name comes from the
     * follow_feed_page_name string resource.
     */
    public static void trackFollowFeed(UGCDetailModel model, int position, String entrance) {
        if (model == null) {
            return;
        }

        FeedsTrackingHelper.trackFeedExtra(entrance, model.getTitle(),
                "", position + 1, model.getId(), model.getTitle(),
                BaseLibApplication.getInstance().getResources().getString(R.string.follow_feed_page_name),
                model.getCategoryTitle(), "关注流", null);
    }

    /**
     * The post must be non-null, as it is dereferenced directly. Only creators whose
     * certificationStatus is 1 get both shop keys, and a null or empty shop number or name is
     * stored as an empty string, so the two keys always appear together.
     */
    public static void addAuthorIdentity(UGCDetailModel ugcDetailModel, Map<String, Object> paramMap) {
        if (ugcDetailModel.getCreatorInfo() != null
                && ugcDetailModel.getCreatorInfo().getCertificationStatus() == 1) {
            paramMap.put("author_identity_shop_id_new",
                    TextUtils.isEmpty(ugcDetailModel.getCreatorInfo().getShopNo()) ?
                            "" : ugcDetailModel.getCreatorInfo().getShopNo());
            paramMap.put("author_identity_shop_name_new",
                    TextUtils.isEmpty(ugcDetailModel.getCreatorInfo().getShopName()) ?
                            "" : ugcDetailModel.getCreatorInfo().getShopName());
        }
    }

    /**
     * A null post skips the detail fields, and trackContentEvent then drops the event, so nothing
     * is sent.
     */
    public static void trackContentPageview(UGCDetailModel ugcDetailModel) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("biz_type", BaseLibApplication.getInstance().getResources().getString(R.string.ugc_type));
        if (ugcDetailModel != null) {
            // Title, id and address are stored exactly as returned, null included, because HashMap
            // accepts null values.
            paramMap.put("content_title", ugcDetailModel.getTitle());
            paramMap.put("content_id", ugcDetailModel.getId());
            paramMap.put("post_address", ugcDetailModel.getAddressTags());
            if (ugcDetailModel.getCreatorInfo() != null &&
                    !TextUtils.isEmpty(ugcDetailModel.getCreatorInfo().getName())) {
                paramMap.put("nickname", ugcDetailModel.getCreatorInfo().getName());
            }
            if (ugcDetailModel.getActivityInfo() != null) {
                paramMap.put("sp_name", ugcDetailModel.getActivityInfo().getName());
            }
            // The content type must be non-null, since equals is called on it; "1" selects the
            // first label and every other value the second.
            paramMap.put("content_mold", ugcDetailModel.getContentType().equals("1") ? "爆料" : "笔记");

            // post_shop is sent only when both shop and mall names are non-empty, joined with an
            // underscore; for example, shop "A" in mall "B" gives "A_B".
            if (ugcDetailModel.getShopInfo() != null &&
                    !TextUtils.isEmpty(ugcDetailModel.getShopInfo().getShopName()) &&
                    !TextUtils.isEmpty(ugcDetailModel.getShopInfo().getMallName())) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(ugcDetailModel.getShopInfo().getShopName())
                        .append("_")
                        .append(ugcDetailModel.getShopInfo().getMallName());
                paramMap.put("post_shop", buffer.toString());
            }

            if (ugcDetailModel.getTopicInfo() != null) {
                paramMap.put("topic_name", ugcDetailModel.getTopicInfo().getTitle());
            }
            addAuthorIdentity(ugcDetailModel, paramMap);
        }
        trackContentEvent(ugcDetailModel, paramMap, "content_pageview");
    }

    /**
     * Each shared field is added only when non-empty. putAll runs last, so if the caller's map
     * uses the same key as a shared field, the caller's value wins. paramMap must be non-null for
     * putAll.
     */
    public static void trackContentEvent(UGCDetailModel ugcDetailModel, Map<String, Object> paramMap, String event) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // An empty result means the post has no type-2 tags, so content_brand_tag is left out.
        String brandTags = buildBrandTags(ugcDetailModel);
        if (!TextUtils.isEmpty(brandTags)) {
            map.put("content_brand_tag", brandTags);
        }
        if (!TextUtils.isEmpty(ugcDetailModel.getTitle())) {
            map.put("type_name", ugcDetailModel.getTitle());
        }
        if (!TextUtils.isEmpty(ugcDetailModel.getId())) {
            map.put("type_ID", ugcDetailModel.getId());
        }
        if (!TextUtils.isEmpty(ugcDetailModel.getCategoryTitle())) {
            map.put("category_title", ugcDetailModel.getCategoryTitle());
        }

        if (!TextUtils.isEmpty(ugcDetailModel.getSubcategoryTitle())) {
            map.put("subcategory_title", ugcDetailModel.getSubcategoryTitle());
        }
        if (!TextUtils.isEmpty(ugcDetailModel.getCreatorId())) {
            map.put("author_id", ugcDetailModel.getCreatorId());
        }
        map.putAll(paramMap);
        EventTracker.trackEventMap(event, map);
    }


    /**
     * An empty channel leaves share_channel out, and a non-empty one is translated by
     * shareChannelLabel.
     */
    public static void trackShare(UGCDetailModel ugcDetailModel, Context context, String channel) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("share_type", context.getResources().getString(R.string.ugc_type));
        if (!TextUtils.isEmpty(channel)) {
            paramMap.put("share_channel", shareChannelLabel(channel));
        }
        trackContentEvent(ugcDetailModel, paramMap, "share");
    }

    /**
     * A switch on a null String throws NullPointerException, so callers check for empty first, as
     * trackShare does. Unknown codes pass through unchanged; for example, "QQ" stays "QQ".
     */
    public static String shareChannelLabel(String channel) {
        switch (channel) {
            case WEIXIN_CIRCLE_CHANNEL:
                return WEIXIN_CIRCLE_LABEL;
            case WEIXIN_CHANNEL:
                return WEIXIN_FRIEND_LABEL;
            default:
                return channel;
        }
    }

    /**
     * The like text is stored under comment_content, and only when non-empty.
     */
    public static void trackLike(UGCDetailModel ugcDetailModel, Context context, String like) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("like_type", context.getResources().getString(R.string.ugc_type));
        if (!TextUtils.isEmpty(like)) {
            paramMap.put("comment_content", like);
        }
        addAuthorIdentity(ugcDetailModel, paramMap);
        trackContentEvent(ugcDetailModel, paramMap, "like");
    }

    /**
     * The caller supplies both the event name and biz_type, so the same map shape can go out under
     * different events.
     */
    public static void trackFavour(UGCDetailModel ugcDetailModel, Context context, String eventName, String bizType) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("biz_type", bizType);
        paramMap.put("favour_type", context.getResources().getString(R.string.ugc_type));
        addAuthorIdentity(ugcDetailModel, paramMap);
        trackContentEvent(ugcDetailModel, paramMap, eventName);
    }

    /**
     * A null comment model leaves comment_content out, while a model with empty or null content
     * sends an empty string.
     */
    public static void trackComment(UGCDetailModel ugcDetailModel,  CommentModel commentModel, int type) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("biz_type", BaseLibApplication.getInstance().getResources().getString(R.string.ugc_type));
        paramMap.put("comment_type", commentLevelName(type));
        if (commentModel != null) {
            paramMap.put("comment_content", TextUtils.isEmpty(commentModel.getCommentContent()) ? "" : commentModel.getCommentContent());
        }
        addAuthorIdentity(ugcDetailModel, paramMap);
        trackContentEvent(ugcDetailModel, paramMap, "comment");
    }

    /**
     * Codes 1, 2, 4 and 5 each map to their own string; 3 and any other value fall back to the
     * level-one string, the same as code 1.
     */
    public static String commentLevelName(int type) {
        switch (type) {
            case 1:
                return BaseLibApplication.getInstance().getString(R.string.comment_level_one);
            case 2:
                return BaseLibApplication.getInstance().getString(R.string.comment_level_two);
            case 4:
                return BaseLibApplication.getInstance().getString(R.string.comment_level_quick);
            case 5:
                return BaseLibApplication.getInstance().getString(R.string.comment_level_avatar);
            default:
                return BaseLibApplication.getInstance().getString(R.string.comment_level_one);
        }
    }

    /**
     * Sends a like event with a fixed favour_type. The caller-level content_title and content_id
     * sit beside the type_name and type_ID that trackContentEvent adds from the same post.
     */
    public static void trackFavourPost(UGCDetailModel ugcDetailModel, Context context) {
        if (ugcDetailModel == null) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("favour_type", "店铺-帖子详情");
        if (!TextUtils.isEmpty(ugcDetailModel.getTitle())) {
            paramMap.put("content_title", ugcDetailModel.getTitle());
        }
        if (!TextUtils.isEmpty(ugcDetailModel.getId())) {
            paramMap.put("content_id", ugcDetailModel.getId());
        }
        addAuthorIdentity(ugcDetailModel, paramMap);
        trackContentEvent(ugcDetailModel, paramMap, "like");
    }

    /**
     * Joins the titles of type-2 tags with commas. A comma is placed only between matching tags.
     * For example, types [2 "A", 1 "B", 2 "C"] give "A,C".
     */
    public static String buildBrandTags(UGCDetailModel ugcDetailModel) {
        // A null post or tag list returns an empty string, which trackContentEvent treats as no
        // brand tags.
        if (ugcDetailModel == null || ugcDetailModel.getContentTags() == null) {
            return "";
        }
        List<UGCTagItemModel>  tagItemModelList = ugcDetailModel.getContentTags();
        StringBuilder buffer = new StringBuilder();
        if (tagItemModelList == null || tagItemModelList.isEmpty()) {
            return buffer.toString();
        }

        for (int i = 0; i < tagItemModelList.size(); i++) {
            if (tagItemModelList.get(i).getType() == 2) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(tagItemModelList.get(i).getTitle());
            }
        }
        return buffer.toString();
    }

    /**
     * Either field is left out when empty, but the event is still sent, possibly with an empty
     * map.
     */
    public static void trackButtonClick(String currentPageName, String newBtnName) {
        HashMap<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(currentPageName)) {
            paramMap.put("page_name", currentPageName);
        }
        if (!TextUtils.isEmpty(newBtnName)) {
            paramMap.put("btn_name", newBtnName);
        }
        EventTracker.trackEventMap("btn_click", paramMap);

    }
}
