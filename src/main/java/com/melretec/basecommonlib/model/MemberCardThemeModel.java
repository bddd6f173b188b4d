/*
 * Carries the visual theme of one member card tier: main and secondary colors, tier name and
 * level, three ResourceModel styles for backgrounds and cover, and a card image. All members are
 * plain getters and setters with no defaults or checks, so any field is null when the incoming
 * data leaves it out, and the getters hand back the stored objects themselves.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * 会员卡主题model
 */
public class MemberCardThemeModel implements Serializable {
    /**
     * 主题颜色
     */
    private String mainThemeColor;
    /**
     * 副主题颜色
     */

    private String subThemeColor;

    /**
     * 卡等级名称
     */

    private String cardName;
    /**
     * 卡等级
     */

    private String cardLevel;

    /**
     * 主背景样式
     */

    private ResourceModel mainBg;
    /**
     * 主封面样式
     */

    private ResourceModel mainCover;

    /**
     * 副背景样式
     */

    private ResourceModel subBg;
    /**
     * 会员卡图片
     */
    private String headerImage;


    /**
     * Colors are kept as strings exactly as received. This class neither parses nor validates
     * them, so the caller must handle a missing or malformed value.
     */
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

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public ResourceModel getMainBg() {
        return mainBg;
    }

    public void setMainBg(ResourceModel mainBg) {
        this.mainBg = mainBg;
    }

    public ResourceModel getMainCover() {
        return mainCover;
    }

    public void setMainCover(ResourceModel mainCover) {
        this.mainCover = mainCover;
    }

    /**
     * The level is a String, not a number, so ordering levels requires the caller to parse it.
     */
    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public ResourceModel getSubBg() {
        return subBg;
    }

    public void setSubBg(ResourceModel subBg) {
        this.subBg = subBg;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

}
