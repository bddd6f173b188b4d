/*
 * A flat display item for one marketing tool, holding a title, subtitle, icon URL and link, built
 * by MarketingToolItemModel.transToMarketToolItemV2Model.
 */
package com.melretec.main.mixchome.model;

import java.io.Serializable;

/**
 * 营销工具
 */
public class MarketingToolItemV2Model implements Serializable {

    private String title; //标题

    private String iconUrl; //图标url

    private String subtitle; //副标题

    private String targetUrl; //跳转链接

    /**
     * The parameter order is title, subtitle, iconUrl, targetUrl, which differs from the field
     * order; all four are strings, so a swapped argument compiles without complaint, and any of
     * them may be null.
     */
    public MarketingToolItemV2Model(String title, String subtitle, String iconUrl, String targetUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.targetUrl = targetUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
