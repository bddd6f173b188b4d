package com.melretec.main.model;

import java.io.Serializable;

/**
 * 营销工具里抽奖、创意课堂、促销和自定义项共用的数据
 */
public class MarketToolCustomModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String subtitle;
    private String iconUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
