/*
 * Row data for the "my comments" lists, plus the int codes used to tell those lists and their
 * states apart. The `TYPE_*` list codes are what `MineCommentFragment` stores in `commentType` and
 * checks against `TYPE_RECEIVER`. It is `Serializable`, so whole rows can be stored or passed
 * wherever Java serialization is accepted.
 */
package com.melretec.comment.model;

import java.io.Serializable;

/**
 * 我的评论Model
 */
public class MineCommentModel implements Serializable {

    /**
     * List kinds numbered 1 to 4. These codes are compared with `commentType`, not with the fields
     * below.
     */
    public static final int TYPE_PUBLISH = 1;//我发表的评论
    public static final int TYPE_RECEIVER = 2;//我收到的评论
    public static final int TYPE_LIKE = 3;//我收到的点赞
    public static final int TYPE_PRAISE = 4;//我发出的点赞

    /**
     * Shares the value 1 with `TYPE_PUBLISH` but belongs to `bizType`, so the two must not be
     * compared with each other.
     */
    public static final int TYPE_BIZ_TYPE_SPECIAL = 1;//资讯
    //bizContentType字段
    public static final int BIZ_CONTENT_TYPE_HIDDEN = 4;//资讯被隐藏
    /**
     * `BIZ_CONTENT_TYPE_HIDDEN` and `COMMENT_CONTENT_TYPE_HIDDEN` are both 4 but describe
     * different fields, so the name shows which one applies.
     */
    public static final int BIZ_CONTENT_TYPE_DELETE = 5;//资讯被删除

    //commentContentType字段
    public static final int COMMENT_CONTENT_TYPE_HIDDEN = 4;//评论被隐藏

    /**
     * Kept as a String, with no conversion to a time type in this class.
     */
    private String createTime;
    private String nativeURL;
    private int type;// 用于展示区分列表
    private String commentContent;
    private String commentedNickname;
    /**
     * Id of the item that was commented on, with its kind in `bizType`.
     */
    private String bizId;
    private int bizType;
    /**
     * Status codes of the commented item and of the comment, kept apart because either one can
     * change on its own.
     */
    private int bizStatus;
    private int commentStatus;
    private String userName;
    private  String bizContent;

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentedNickname() {
        return commentedNickname;
    }

    public void setCommentedNickname(String commentedNickname) {
        this.commentedNickname = commentedNickname;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public void setNativeURL(String nativeURL) {
        this.nativeURL = nativeURL;
    }
}
