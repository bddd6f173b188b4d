/*
 * Serializable description of one tappable entry in a user-center module: title, icon, target
 * link, optional subtitle, badge data and icon size. The presenter's create methods fill it
 * through the constructors, and a UserCenterModuleModel holds a list of them. The constructors
 * differ only in which fields they set; any field they leave out stays 0 or null.
 */
package com.melretec.main.activity.usercenter.model;

import java.io.Serializable;

public class UserCenterFunctionModel implements Serializable {
    private String title;
    private String icon;
    /**
     * Int flag, not boolean: createFunctionModule sets 1 when the matching order-bubble count is
     * non-zero, otherwise 0.
     */
    private int redDot;
    private int badgeNumber;
    private String nativeURL;
    private String subTitle;

    /**
     * createFunctionModule passes the pixel size read from R.dimen.d_30 for both width and height.
     */
    private int iconWidth;
    private int iconHeight;

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotNeedLogin() {
        return isNotNeedLogin;
    }

    /**
     * Returns the int flag as stored, so callers compare it with 1 rather than testing a boolean.
     */
    public int isRedDot() {
        return redDot;
    }

    /**
     * No constructor sets this, so it stays false unless setNotNeedLogin is called.
     */
    private boolean isNotNeedLogin = false;

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setNativeURL(String nativeURL) {
        this.nativeURL = nativeURL;
    }

    public void setNotNeedLogin(boolean notNeedLogin) {
        isNotNeedLogin = notNeedLogin;
    }

    public void setRedDot(int redDot) {
        this.redDot = redDot;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves redDot, badgeNumber and both icon sizes at 0; createFeedModule uses this form.
     */
    public UserCenterFunctionModel(String title,String icon,String nativeURL) {
        this.title = title;
        this.icon = icon;
        this.nativeURL = nativeURL;
    }

    public UserCenterFunctionModel(String title, String icon, String nativeURL, String subTitle) {
        this.title = title;
        this.icon = icon;
        this.nativeURL = nativeURL;
        this.subTitle = subTitle;
    }

    /**
     * Used for order entries whose badge follows a bubble count, for example waitPay 3 gives
     * redDot 1 and badgeNumber 3.
     */
    public UserCenterFunctionModel(String title, String icon, String nativeURL, int redDot, int badgeNumber,int iconWidth,int iconHeight) {
        this.title = title;
        this.icon = icon;
        this.redDot = redDot;
        this.badgeNumber = badgeNumber;
        this.nativeURL = nativeURL;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    /**
     * Sets the size without a badge, so redDot and badgeNumber stay 0.
     */
    public UserCenterFunctionModel(String title, String icon, String nativeURL,int iconWidth,int iconHeight) {
        this.title = title;
        this.icon = icon;
        this.nativeURL = nativeURL;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }
}
