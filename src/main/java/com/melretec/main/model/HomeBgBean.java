/*
 * Carries the home page's theme settings: background color and image, navigator background image
 * and text color, refresh area colors, scan background image, icon text color, and a nested
 * HomeModuleTextConfig for module text colors. All values are strings passed through unchanged, so
 * no color parsing or validation happens here, and any field stays null when not supplied.
 */
package com.melretec.main.model;

import java.io.Serializable;

public class HomeBgBean implements Serializable {


    /**
     * Colors are kept as text, so their format is whatever the source supplied.
     */
    private String bgColor;
    private String bgImage;
    private String navigatorBackgroundImage;
    private String navigatorTextColor;
    private String refreshBackgroundColor;
    private String refreshTextColor;
    private String scanBgImage;
    private String iconTextColor;
    /**
     * Nested object rather than flat strings; it is null until set, so callers reading its colors
     * must check it first.
     */
    private HomeModuleTextConfig moduleTextConfig;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getIconTextColor() {
        return iconTextColor;
    }

    public HomeModuleTextConfig getModuleTextConfig() {
        return moduleTextConfig;
    }

    public String getNavigatorBackgroundImage() {
        return navigatorBackgroundImage;
    }

    public String getNavigatorTextColor() {
        return navigatorTextColor;
    }

    public String getRefreshBackgroundColor() {
        return refreshBackgroundColor;
    }

    public String getRefreshTextColor() {
        return refreshTextColor;
    }

    public String getScanBgImage() {
        return scanBgImage;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setIconTextColor(String iconTextColor) {
        this.iconTextColor = iconTextColor;
    }

    public void setModuleTextConfig(HomeModuleTextConfig moduleTextConfig) {
        this.moduleTextConfig = moduleTextConfig;
    }

    public void setNavigatorBackgroundImage(String navigatorBackgroundImage) {
        this.navigatorBackgroundImage = navigatorBackgroundImage;
    }

    public void setNavigatorTextColor(String navigatorTextColor) {
        this.navigatorTextColor = navigatorTextColor;
    }

    public void setRefreshBackgroundColor(String refreshBackgroundColor) {
        this.refreshBackgroundColor = refreshBackgroundColor;
    }

    public void setRefreshTextColor(String refreshTextColor) {
        this.refreshTextColor = refreshTextColor;
    }

    public void setScanBgImage(String scanBgImage) {
        this.scanBgImage = scanBgImage;
    }


}
