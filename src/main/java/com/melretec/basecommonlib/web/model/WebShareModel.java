/*
 * Read-only holder for share content from a page: title, description, image url, link and a
 * WebShareExtraModel for anything beyond those. It has no setters or constructor, so each field
 * stays null unless something outside this class fills it.
 */
package com.melretec.basecommonlib.web.model;

import java.io.Serializable;

/**
 * 页面传来的分享内容（onShareClick 的 json）
 */
public class WebShareModel implements Serializable {

    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    private WebShareExtraModel extra;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public WebShareExtraModel getExtra() {
        return extra;
    }
}
