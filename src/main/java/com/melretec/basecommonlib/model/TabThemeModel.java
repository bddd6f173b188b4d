/*
 * Describes one tab: the module it opens, its label, a theme code, a jump URL and a login-required
 * code. It also defines constants for the module names and for the theme and login codes. The int
 * fields hold codes rather than booleans, so callers compare them against these constants.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * TabThemeModel 管理对应Module参数变量
 */
public class TabThemeModel implements Serializable {

    public static final String TAB_THEME_CHANGE = "tabThemeChange";

    /**
     * 主页标签
     */
    public static final String TAB_MODULE_NAME_HOME = "home";
    /**
     * 空间标签
     */
    public static final String TAB_MODULE_NAME_SPACE = "space";
    /**
     * 市集标签
     */
    public static final String TAB_MODULE_NAME_MARKET = "market";
    /**
     * 发现标签
     */
    public static final String TAB_MODULE_NAME_DISCOVERY = "discovery";
    /**
     * 我的标签
     */
    public static final String TAB_MODULE_NAME_CENTER = "center";

    /**
     * 当前类型标签主题颜色 0-白色 1-黑色
     */
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;

    /**
     * THEME_HIDE and THEME_SHOW continue after THEME_DARK, so all four codes are distinct and fit
     * the single theme field.
     */
    public static final int THEME_HIDE = 2;
    public static final int THEME_SHOW = 3;

    /**
     * 是否需要登录 0 false,1 true，默认0
     */
    public static final int NEED_LOGIN = 1;

    /**
     * 当前模块名称
     */
    private String tabModuleName;

    /**
     * 当前标签名称
     */
    private String tabName;

    /**
     * 当前类型标签主题颜色
     */
    private int theme;

    /**
     * 标签切换跳转链接
     */
    private String url;

    /**
     * 是否需要登录 0-否 1-是，默认0
     */
    private int isNeedLogin;

    public String getTabModuleName() {
        return tabModuleName;
    }

    public void setTabModuleName(String tabModuleName) {
        this.tabModuleName = tabModuleName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Returns 0, which equals THEME_LIGHT, until a value is set, because 0 is the int default.
     */
    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Compare against NEED_LOGIN. The value 0, the int default, means login is not required.
     */
    public int getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(int isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }
}
