/*
 * Holds one topic option, with its cover image, id, mall name, title and read count, along with
 * list state: whether it is selected and which view holder renders it. All fields are plain,
 * behind getters and setters.
 */
package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;

public class UGCTopicItemModel implements Serializable {
    /**
     * Null until setCoverImgUrl is called; no URL check is made.
     */
    private String coverImgUrl;
    private String id;
    private String mallName;
    private String title;
    /**
     * An int count stored as given and never incremented here.
     */
    private int readCount;
    private boolean isSelected = false;
    //用于记录对应的viewHolder
    private int viewHolderType;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getMallName() {
        return mallName;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getTitle() {
        return title;
    }

    public int getViewHolderType() {
        return viewHolderType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored as any int; this class neither checks nor uses it, so it only records the row layout
     * for whoever renders it.
     */
    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }
}
