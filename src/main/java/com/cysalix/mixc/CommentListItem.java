/*
 * Plain mutable holder for one row of a comment list, marked text or image by viewType, carrying
 * display text, its color, the comment model and an index; the getters and setters do no checks.
 */
package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * 评论图片列表Item对象
 */
public class CommentListItem {

    /**
     * A new item starts as VIEW_TYPE_TEXT because viewType defaults to 1; image rows must set
     * VIEW_TYPE_IMAGE explicitly.
     */
    public final static int VIEW_TYPE_TEXT = 1;
    public final static int VIEW_TYPE_IMAGE = 2;
    /**
     * Item类型
     */
    public int viewType = 1;
    /**
     * 文本
     */
    public String text;
    /**
     * 文本颜色
     */
    public int textColor;
    /**
     * 评论Model
     */
    public CommentModel commentModel;
    /**
     * 索引
     */
    public int index;

    public int getViewType() {
        return viewType;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public CommentModel getCommentModel() {
        return commentModel;
    }

    public int getIndex() {
        return index;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setCommentModel(CommentModel commentModel) {
        this.commentModel = commentModel;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
