/*
 * Adds a promotion's special-topic fields to BaseCollectionModel: an int page type plus id,
 * picture, title, subtitle and browse-count strings, each stored and returned unchanged by its
 * getter and setter.
 */
package com.melretec.main.model;

import com.melretec.basecommonlib.model.BaseCollectionModel;

public class CollectionPromotionModel extends BaseCollectionModel {
    /**
     * Primitive int, so it reads 0 until set rather than null.
     */
    private int pageType;
    /**
     * Held as a String, so no numeric parsing or formatting happens here; callers get exactly what
     * was set.
     */
    private String specialBrowseCount;
    private String specialId;
    private String specialPic;
    private String specialSubtitle;
    private String specialTitle;

    public int getPageType() {
        return pageType;
    }

    public String getSpecialBrowseCount() {
        return specialBrowseCount;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialPic() {
        return specialPic;
    }

    public String getSpecialSubtitle() {
        return specialSubtitle;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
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

    public void setSpecialSubtitle(String specialSubtitle) {
        this.specialSubtitle = specialSubtitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }
}
