/*
 * Serializable data for a single entry in the horizontal list. HorizontalScollTitleView reads its
 * name and url when reporting that the entry became visible.
 */
package com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model;

import java.io.Serializable;

public class HorizontalScollItemModel implements Serializable {

    private String titlePre;
    private String titleSuffix;
    private String picUrl;
    /**
     * Sent as part of the exposure event for this entry.
     */
    private String url;
    /**
     * Used as the entry's label in the exposure event.
     */
    private String name;

    /**
     * Leaves every field null; the exposure call then passes null for name and url.
     */
    public HorizontalScollItemModel() {}

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitlePre() {
        return titlePre;
    }

    public String getTitleSuffix() {
        return titleSuffix;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitlePre(String titlePre) {
        this.titlePre = titlePre;
    }

    public void setTitleSuffix(String titleSuffix) {
        this.titleSuffix = titleSuffix;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Arguments are assigned in parameter order, so the caller must pass the two title parts
     * before the picture URL, link and name.
     */
    public HorizontalScollItemModel(String titlePre, String titleSuffix, String picUrl, String url, String name) {
        this.titlePre = titlePre;
        this.titleSuffix = titleSuffix;
        this.picUrl = picUrl;
        this.url = url;
        this.name = name;
    }
}
