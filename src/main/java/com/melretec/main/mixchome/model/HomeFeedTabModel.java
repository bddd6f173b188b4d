/*
 * Serializable holder of one feed channel's title, link, selection flag and type, all set through
 * setters.
 */
package com.melretec.main.mixchome.model;

import java.io.Serializable;

/**
 * 首页信息流频道（channel 组件的一个 tab）
 */
public class HomeFeedTabModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String url;
    /**
     * 1 为默认选中
     */
    private int isSelect;
    /**
     * 3 为推荐频道
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
