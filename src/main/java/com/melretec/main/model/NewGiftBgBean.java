package com.melretec.main.model;

import java.io.Serializable;

/**
 * 新人礼页面的背景配置（随应用配置下发）：背景色和顶部背景图
 */
public class NewGiftBgBean implements Serializable {

    private String bgColor;
    private String topBg;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTopBg() {
        return topBg;
    }

    public void setTopBg(String topBg) {
        this.topBg = topBg;
    }
}
