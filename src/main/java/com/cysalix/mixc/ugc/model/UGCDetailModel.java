/*
 * Serializable record for one UGC post, used as the item of the followed-content list and inside
 * GalleryFollowModel rows. It holds ids, category titles, text, tags, counters, and sub-models for
 * attachments, topic, shop, activity, discounts and creator. Almost every member is a plain getter
 * or setter. The exceptions normalise empty values: getContentType falls back to "0" and the two
 * category title getters fall back to an empty string. getImages derives a fresh list of URLs from
 * attachments of type 0. The int type field, set by the one-argument constructor, is separate from
 * the string contentType.
 */
package com.cysalix.mixc.ugc.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UGC社区详情 model
 *
 * @see UGCDetailCreatorInfoModel
 */
public class UGCDetailModel implements Serializable {
    /**
     * Set only by the one-argument constructor or setType and defaults to 0; it has no link to
     * contentType.
     */
    private int type;
    private int commentCount;
    /**
     * Starts at -1 rather than 0, so a model whose status was never set differs from one
     * explicitly given status 0.
     */
    private int status = -1; // UGC 状态

    /**
     * 二级分类，一级分类信息
     */
    private String subcategoryTitle;
    private String categoryTitle;

    /**
     * id
     */
    private String id;
    /**
     * 评论id
     */
    private String commentId;
    private String memberId;      //用户id
    /**
     * 创建者id
     */
    private String creatorId;
    /**
     * 是否被禁止
     */
    private int isProhibited;

    /**
     * 活动相关
     */
    private UGCActivityItemModel activityInfo;
    /**
     * 店铺相关信息
     */
    private UGCShopDetailModel shopInfo;
    /**
     * 地址标签
     */
    private String addressTags;
    /**
     * 是否显示评论
     */
    private String isShowComment;
    /**
     * 内容标签
     */
    private List<UGCTagItemModel> contentTags;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 用户标签
     */
    private List<UGCTagItemModel> memberTags;
    /**
     * 内容类型
     */
    private String contentType;
    /**
     * 点赞数量
     */
    private int likeCount;
    /**
     * 分享数量
     */
    private int shareCount;
    /**
     * 是否已经点赞
     */
    private int isLiked;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 话题信息
     */
    private UGCTopicItemModel topicInfo;
    /**
     * 创建者信息
     */
    private UGCDetailCreatorInfoModel creatorInfo;

    /**
     * 附件列表
     */
    private List<UGCRequestAttachmentModel> attachments;

    /**
     * 优惠信息
     */
    private List<UGCDiscountItemModel> discountInfo;

    /*得到内容类型，为空时返回"0"*/
    public String getContentType() {
        // TextUtils.isEmpty treats null and "" alike, so both read back as "0". The field itself
        // keeps whatever setContentType stored, and serialising the object keeps that raw value.
        if (TextUtils.isEmpty(contentType)) {
            return "0";
        }
        return contentType;
    }

    public UGCTopicItemModel getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(UGCTopicItemModel topicInfo) {
        this.topicInfo = topicInfo;
    }


    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Like the other list getters, this returns the stored list itself, so it may be null and
     * edits made through it change this model.
     */
    public List<UGCDiscountItemModel> getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(List<UGCDiscountItemModel> discountInfo) {
        this.discountInfo = discountInfo;
    }

    public UGCActivityItemModel getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(UGCActivityItemModel activityInfo) {
        this.activityInfo = activityInfo;
    }

    public UGCShopDetailModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(UGCShopDetailModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets only type; every other field keeps its default, so status is -1, counters are 0 and
     * references are null.
     */
    public UGCDetailModel(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0 and status at -1.
     */
    public UGCDetailModel() {

    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubcategoryTitle() {
        // Null or empty becomes "", so callers can display or concatenate the title without a null
        // check; getCategoryTitle below follows the same rule.
        if (TextUtils.isEmpty(subcategoryTitle)) {
            return "";
        }
        return subcategoryTitle;
    }

    public void setSubcategoryTitle(String subcategoryTitle) {
        this.subcategoryTitle = subcategoryTitle;
    }

    public String getCategoryTitle() {
        if (TextUtils.isEmpty(categoryTitle)) {
            return "";
        }
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public List<UGCTagItemModel> getContentTags() {
        return contentTags;
    }

    public void setContentTags(List<UGCTagItemModel> contentTags) {
        this.contentTags = contentTags;
    }

    public UGCDetailCreatorInfoModel getCreatorInfo() {
        return creatorInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getIsProhibited() {
        return isProhibited;
    }

    public void setIsProhibited(int isProhibited) {
        this.isProhibited = isProhibited;
    }

    public List<UGCRequestAttachmentModel> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<UGCRequestAttachmentModel> attachments) {
        this.attachments = attachments;
    }

    public void setCreatorInfo(UGCDetailCreatorInfoModel creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    /**
     * Builds a new list on every call from the attachments whose getType() is 0, keeping their
     * order. For attachments typed 0, 1, 0 with URLs a, b, c, the result is [a, c]. A null
     * attachments list yields an empty list rather than null, and changing the returned list does
     * not affect this model.
     */
    public List<String> getImages() {
        List<String> imageList = new ArrayList<>();
        if (attachments != null) {
            for (UGCRequestAttachmentModel attachment : attachments) {
                if (attachment.getType() == 0) {
                    imageList.add(attachment.getUrl());
                }
            }
        }
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<UGCTagItemModel> getMemberTags() {
        return memberTags;
    }

    public void setMemberTags(List<UGCTagItemModel> memberTags) {
        this.memberTags = memberTags;
    }

    public String getAddressTags() {
        return addressTags;
    }

    public void setAddressTags(String addressTags) {
        this.addressTags = addressTags;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * isLiked, like isProhibited, is an int rather than a boolean, so callers compare it against a
     * number.
     */
    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * Unlike the category titles, isShowComment is a String with no empty-value fallback, so this
     * can return null.
     */
    public String getIsShowComment() {
        return isShowComment;
    }

    public void setIsShowComment(String isShowComment) {
        this.isShowComment = isShowComment;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }


}
