/*
 * Response model for one top-level comment, holding its author, counters and flags, plus a nested
 * container of its child replies. It extends `BaseRestfulResultData`, so it can be returned
 * directly from a REST call, and its fields are read and written only through plain accessors.
 * Numeric states such as `isOfficial`, `isPraise`, `isTop`, `status` and `isDelete` are kept as
 * raw ints, whose values are whatever the server sends.
 */
package com.melretec.comment.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 主评论详情数据，及其二级回复主评论的数据
 *
 */
public class MainCommentDetailModel extends BaseRestfulResultData {

    /**
     * commentId : f3f60e60-1969-4e9b-bf66-efa1f58b3741
     * commentTime : 1576120714
     * commentType : 1
     * isOfficial : 0
     * isPraise : -1
     * isTop : 1
     * status : 1
     * praiseCount : 5
     * isDelete : 0
     * commentContent : 评论测试数据
     * avatar : 头像地址
     * detailNativeURL : 地址
     */

    private String commentId;
    /**
     * Id of the comment's author, kept separately from the display fields `nickname` and `avatar`.
     */
    private String userId;
    /**
     * Kept as a String, so any formatting or parsing of the time happens wherever it is displayed.
     */
    private String commentTime;
    private int commentType;
    private int isOfficial;
    /**
     * As the sample above shows, this can be -1, so code should compare it with explicit values
     * rather than treat it as a boolean.
     */
    private int isPraise;
    private int isTop;
    private int status;
    /**
     * Plain counter. Nothing here keeps it in step with `isPraise` when the like state changes on
     * the client.
     */
    private int praiseCount;
    private int isDelete;
    private String commentContent;
    private String nickname;
    private String avatar;
    private String detailNativeURL;
    /**
     * Nested child-reply data, so one response carries both the main comment and its second-level
     * replies.
     */
    private MainCommentChildContainerModel childComments;
    /**
     * Not part of the sample response above. It is set through `setNeedAnim` and read through
     * `isNeedAnim`.
     */
    private boolean isNeedAnim;//是否需要播放点赞动画效果

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDetailNativeURL() {
        return detailNativeURL;
    }

    public void setDetailNativeURL(String detailNativeURL) {
        this.detailNativeURL = detailNativeURL;
    }

    public MainCommentChildContainerModel getChildComments() {
        return childComments;
    }

    public void setChildComments(MainCommentChildContainerModel childComments) {
        this.childComments = childComments;
    }

    public boolean isNeedAnim() {
        return isNeedAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        isNeedAnim = needAnim;
    }
}
