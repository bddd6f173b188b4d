/*
 * Holds per-card-level theme data as a Serializable bean: a level key, two colour strings, and
 * three ThemeConfigModel slots for the main background, sub background and main cover.
 */
package com.melretec.main.restful.resultdata;

import java.io.Serializable;

/**
 * 卡等级对应的主题配置信息
 */
class CardLevelThemeConfigModel implements Serializable {

    /**
     * cardLevel is a string key; nothing in this class validates it or ties it to the colour
     * fields.
     */
    private String cardLevel;
    /**
     * Colours are kept as strings, so callers must parse them and handle null or malformed values.
     */
    private String mainThemeColor;
    private String subThemeColor;
    private ThemeConfigModel mainBg;
    private ThemeConfigModel subBg;
    private ThemeConfigModel mainCover;

    public CardLevelThemeConfigModel() {}

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getMainThemeColor() {
        return mainThemeColor;
    }

    public void setMainThemeColor(String mainThemeColor) {
        this.mainThemeColor = mainThemeColor;
    }

    public String getSubThemeColor() {
        return subThemeColor;
    }

    public void setSubThemeColor(String subThemeColor) {
        this.subThemeColor = subThemeColor;
    }

    public ThemeConfigModel getMainBg() {
        return mainBg;
    }

    public void setMainBg(ThemeConfigModel mainBg) {
        this.mainBg = mainBg;
    }

    public ThemeConfigModel getSubBg() {
        return subBg;
    }

    public void setSubBg(ThemeConfigModel subBg) {
        this.subBg = subBg;
    }

    public ThemeConfigModel getMainCover() {
        return mainCover;
    }

    public void setMainCover(ThemeConfigModel mainCover) {
        this.mainCover = mainCover;
    }
}
