/*
 * Holds a single cover background color string, which stays null until setCoverBgColor is called.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class StyleInfoModel implements Serializable{

    /**
     * coverBgColor : 字符串；#FFFFFF，背景颜色，默认#000000
     */

    private String coverBgColor;

    public String getCoverBgColor() {
        return coverBgColor;
    }

    public void setCoverBgColor(String coverBgColor) {
        this.coverBgColor = coverBgColor;
    }
}
