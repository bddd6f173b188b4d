/*
 * Serializable holder of one privilege entry's title, subtitle, link and view limit, each set
 * through its own setter without checks.
 */
package com.melretec.main.mixchome.model;

import java.io.Serializable;

/**
 * 首页特权（新人礼）组件的一项
 */
public class HomePrivilegeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String subTitle;
    private String url;
    /**
     * 弹窗最多展示次数
     */
    private int maxViewCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMaxViewCount() {
        return maxViewCount;
    }

    public void setMaxViewCount(int maxViewCount) {
        this.maxViewCount = maxViewCount;
    }
}
