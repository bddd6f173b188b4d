/*
 * Holds the full detail of one post: title, body, attachments, topic, activity, tags, creator,
 * goods, discounts, bullet comments, category titles, shop, counters and local flags. Most members
 * are plain getters and setters that hand back stored references. A few getters normalize values:
 * the category titles fall back to an empty string, contentType falls back to "0", getImages
 * builds a fresh list of URLs from attachments whose type is 0, and judgeLiked turns the int like
 * flag into a boolean. The nested objects are the other models in this package, and nothing links
 * counters to the flags they count.
 */
package com.melretec.commonview.multiPicFeeds.model;

import android.text.TextUtils;

import com.melretec.basecommonlib.model.GoodsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UGCDetailModel implements Serializable {

    private String id;
    private String title;
    private String content;
    private String memberId;
    private List<String> quicklyCommentList;
    /**
     * A long, unlike the int likeCount; the two are separate fields and neither is derived from
     * the other.
     */
    private long rankingLikeCount;
    /**
     * Starts at -1, not Java's 0, so an unset status can be told from a status of 0; e.g. new
     * UGCDetailModel().getStatus() returns -1 until setStatus runs.
     */
    private int status = -1;
    private String addressTags;
    private String contentType;
    private String createTime;
    private String creatorId;
    private int isLiked;
    private int isProhibited;
    /**
     * A String rather than an int or boolean, returned as given with no parsing.
     */
    private String isShowComment;
    private int likeCount;
    private List<UGCRequestAttachmentModel> attachments;
    private UGCTopicItemModel topicInfo;
    private UGCActivityItemModel activityInfo;
    private List<UGCTagItemModel> contentTags;
    private List<UGCTagItemModel> memberTags;
    private UGCDetailCreatorInfoModel creatorInfo;
    private List<GoodsModel> goodsList;
    private List<UGCDiscountItemModel> discountInfo;
    private UGCBarrageInfoModel barrageInfo;
    private String subcategoryTitle;//	子分类名称
    private String categoryTitle;//	父分类名称
    private UGCShopDetailModel shopInfo;
    private String commentId;
    /**
     * False on a new instance; its setter is setLocal.
     */
    private boolean isLocal;

    private int commentCount;
    private int shareCount;

    /**
     * Left at 0 by the no-arg constructor and set by the other constructor or setType.
     */
    private int type;

    /**
     * Leaves every field at its default except status, which its initializer sets to -1.
     */
    public UGCDetailModel() {
    }

    /**
     * Sets only type; every other field is the same as after the no-arg constructor.
     */
    public UGCDetailModel(int type) {
        this.type = type;
    }

    public UGCActivityItemModel getActivityInfo() {
        return activityInfo;
    }

    public String getAddressTags() {
        return addressTags;
    }

    public List<UGCRequestAttachmentModel> getAttachments() {
        return attachments;
    }

    public UGCBarrageInfoModel getBarrageInfo() {
        return barrageInfo;
    }

    public String getCategoryTitle() {
        // TextUtils.isEmpty is true for both null and "", so either comes back as "" and callers
        // can concatenate without getting the text "null"; a blank " " is not empty and is
        // returned unchanged.
        if (TextUtils.isEmpty(categoryTitle)) {
            return "";
        }
        return categoryTitle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public List<UGCTagItemModel> getContentTags() {
        return contentTags;
    }

    public String getContentType() {
        // Null or "" becomes "0", e.g. an unset field reads as "0" while "2" is returned as "2";
        // the value is not trimmed or checked.
        if (TextUtils.isEmpty(contentType)) {
            return "0";
        }
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public UGCDetailCreatorInfoModel getCreatorInfo() {
        return creatorInfo;
    }

    public List<UGCDiscountItemModel> getDiscountInfo() {
        return discountInfo;
    }

    public List<GoodsModel> getGoodsList() {
        return goodsList;
    }

    public String getId() {
        return id;
    }

    /**
     * 只获取图片列表
     *
     * @return List<String>
     */
    public List<String> getImages() {
        // A new list is built on each call, so changing it never touches attachments, and two
        // calls return different list objects.
        List<String> images = new ArrayList<>();
        // With no attachments set, the result is an empty list, never null.
        if (attachments != null) {
            for (UGCRequestAttachmentModel attachment : attachments) {
                // Keeps only attachments whose type is 0, in their original order; e.g. types 0,
                // 1, 0 with URLs a, b, c give [a, c]. A type-0 attachment with a null URL still
                // adds null.
                if (attachment.getType() == 0) {
                    images.add(attachment.getUrl());
                }
            }
        }
        return images;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsProhibited() {
        return isProhibited;
    }

    public String getIsShowComment() {
        return isShowComment;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public String getMemberId() {
        return memberId;
    }

    public List<UGCTagItemModel> getMemberTags() {
        return memberTags;
    }

    public List<String> getQuicklyCommentList() {
        return quicklyCommentList;
    }

    public long getRankingLikeCount() {
        return rankingLikeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public UGCShopDetailModel getShopInfo() {
        return shopInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getSubcategoryTitle() {
        // Same fallback as getCategoryTitle: null or "" become "".
        if (TextUtils.isEmpty(subcategoryTitle)) {
            return "";
        }
        return subcategoryTitle;
    }

    public String getTitle() {
        return title;
    }

    public UGCTopicItemModel getTopicInfo() {
        return topicInfo;
    }

    public int getType() {
        return type;
    }


    /**
     * True only when isLiked is exactly 1; 0, -1 or 2 all give false.
     */
    public boolean judgeLiked() {
        return isLiked == 1;
    }

    public void setActivityInfo(UGCActivityItemModel activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setAddressTags(String addressTags) {
        this.addressTags = addressTags;
    }

    public void setAttachments(List<UGCRequestAttachmentModel> attachments) {
        this.attachments = attachments;
    }

    public void setBarrageInfo(UGCBarrageInfoModel barrageInfo) {
        this.barrageInfo = barrageInfo;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTags(List<UGCTagItemModel> contentTags) {
        this.contentTags = contentTags;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorInfo(UGCDetailCreatorInfoModel creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public void setDiscountInfo(List<UGCDiscountItemModel> discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setGoodsList(List<GoodsModel> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Changes only the flag; likeCount and rankingLikeCount are not adjusted, so a caller toggling
     * a like must update the counts itself.
     */
    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsProhibited(int isProhibited) {
        this.isProhibited = isProhibited;
    }

    public void setIsShowComment(String isShowComment) {
        this.isShowComment = isShowComment;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberTags(List<UGCTagItemModel> memberTags) {
        this.memberTags = memberTags;
    }

    public void setQuicklyCommentList(List<String> quicklyCommentList) {
        this.quicklyCommentList = quicklyCommentList;
    }

    public void setRankingLikeCount(long rankingLikeCount) {
        this.rankingLikeCount = rankingLikeCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShopInfo(UGCShopDetailModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubcategoryTitle(String subcategoryTitle) {
        this.subcategoryTitle = subcategoryTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicInfo(UGCTopicItemModel topicInfo) {
        this.topicInfo = topicInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
