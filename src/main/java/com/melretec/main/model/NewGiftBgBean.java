package com.melretec.main.model;

import java.io.Serializable;

/**
 * 新人礼页面的背景配置（配置接口 newGiftConfig）
 */
public class NewGiftBgBean implements Serializable {

    private String bgColor;
    private String topBg;

    public String getBgColor() {
        return bgColor;
    }

    public String getTopBg() {
        return topBg;
    }
}
