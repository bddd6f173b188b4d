/*
 * Plain data holder for the floating buoy shown on the space page. It carries the icon image, the
 * link and mini program id opened on tap, and a flag that says whether the buoy is displayed.
 * SpacePresenter reads these fields to decide visibility, image loading and click handling.
 */
package com.melretec.main.activity.space.model;

import java.io.Serializable;

public class SpaceBuoyModel implements Serializable {
    /**
     * Values for businessType. On a tap, TYPE_H5 opens nativeUrl through PublicMethod, and
     * TYPE_WXA launches the mini program given by appId with nativeUrl as its path; any other
     * value opens nothing.
     */
    public static final int TYPE_WXA = 0;
    public static final int TYPE_H5 = 1;

    /**
     * showTimeStatus must equal this value for the buoy to be made visible; any other value hides
     * it.
     */
    public static final int STATE_SHOW = 1;

    private int businessType;           //浮标业务类型    0-跳转到微信小程序；1-打开H5链接
    private String nativeUrl;           //浮标业务链接
    private String iconUrl;
    private int showTimeStatus;         //是否展示浮标配置   0：不展示； 1：展示

    /**
     * 小程序appid
     */
    private String appId;

    private int nativeUrlType;

    public String getAppId() {
        return appId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public int getNativeUrlType() {
        return nativeUrlType;
    }

    public int getShowTimeStatus() {
        return showTimeStatus;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public void setNativeUrlType(int nativeUrlType) {
        this.nativeUrlType = nativeUrlType;
    }

    public void setShowTimeStatus(int showTimeStatus) {
        this.showTimeStatus = showTimeStatus;
    }
}
