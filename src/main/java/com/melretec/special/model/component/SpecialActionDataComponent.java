/*
 * Holds the display data for one special topic: its browse count, id, title, picture link,
 * favourite state and a flag for whether the floor shows view counts. The only constructor sets
 * all six values at once, and each value can later be replaced through its setter.
 */
package com.melretec.special.model.component;

import java.io.Serializable;

public class SpecialActionDataComponent implements Serializable {
    /**
     * 专题流量数
     */
    private String specialBrowseCount;
    /**
     * 专题id
     */
    private String specialId;
    /**
     * 专题标题
     */
    private String specialTitle;
    /**
     * 专题图片连接
     */
    private String specialPic;
    /**
     * 收藏状态
     */
    private int isFavorite;
    //控制楼层是否显示浏览量
    private int isShowViews;

    /**
     * No no-arg constructor exists. Java serialization can still restore instances because Object,
     * the first non-serializable superclass, supplies one.
     */
    public SpecialActionDataComponent(String specialBrowseCount, String specialId, String specialTitle, String specialPic
            , int isFavorite, int isShowViews) {
        this.specialBrowseCount = specialBrowseCount;
        this.specialId = specialId;
        this.specialTitle = specialTitle;
        this.specialPic = specialPic;
        this.isFavorite = isFavorite;
        this.isShowViews = isShowViews;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * The browse count is kept as text and returned unchanged. Nothing here parses it as a number.
     */
    public String getSpecialBrowseCount() {
        return specialBrowseCount;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialPic() {
        return specialPic;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    /**
     * Returns the int flag rather than a boolean. Its setter is setShowViews, not setIsShowViews.
     */
    public int isShowViews() {
        return isShowViews;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setShowViews(int showViews) {
        isShowViews = showViews;
    }

    public void setSpecialBrowseCount(String specialBrowseCount) {
        this.specialBrowseCount = specialBrowseCount;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setSpecialPic(String specialPic) {
        this.specialPic = specialPic;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }
}
