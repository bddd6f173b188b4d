/*
 * Holds whether payment-based point authorization is on, the reason text for when it is off, and
 * the mini program id and path used to jump to it.
 */
package com.melretec.scanpoint.model;

import java.io.Serializable;

public class WechatPayPointInfoModel implements Serializable {

    /**
     * wechatPayAuthorized is a String, so compare it with these constants using equals. It has no
     * default and stays null, matching neither constant, until set.
     */
    public static final String  TYPE_DISABLE_PAY_AUTHORIZED = "0";//未开启
    public static final String  TYPE_ENABLE_PAY_AUTHORIZED = "1";//开启

    private String wechatPayAuthorized;//0:未开启,1:开启
    private String unAuthorizedContent;//未开启授权入口原因
    private String wechatProgramOriginId;//微信小程序原始ID
    private String wechatProgramPath;//微信小程序路径，跳转用

    public String getUnAuthorizedContent() {
        return unAuthorizedContent;
    }

    public String getWechatPayAuthorized() {
        return wechatPayAuthorized;
    }

    public String getWechatProgramOriginId() {
        return wechatProgramOriginId;
    }

    public String getWechatProgramPath() {
        return wechatProgramPath;
    }

    public void setUnAuthorizedContent(String unAuthorizedContent) {
        this.unAuthorizedContent = unAuthorizedContent;
    }

    public void setWechatPayAuthorized(String wechatPayAuthorized) {
        this.wechatPayAuthorized = wechatPayAuthorized;
    }

    public void setWechatProgramOriginId(String wechatProgramOriginId) {
        this.wechatProgramOriginId = wechatProgramOriginId;
    }

    public void setWechatProgramPath(String wechatProgramPath) {
        this.wechatProgramPath = wechatProgramPath;
    }

}
