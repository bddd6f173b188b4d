/*
 * Carries the values of a login through the platform named by thirdPartyPlatform: a code, an
 * access code, the app id, the phone number with its nation code, and a type. It is a plain
 * Serializable bean with a getter and a setter for each field, so it can travel in an Intent or
 * Bundle. Nothing here checks or combines the values, and any field left unset stays null.
 */
package com.melretec.basecommonlib.wechat;

import java.io.Serializable;

public class WeChatLoginInfo implements Serializable {

    private String code;
    private String accessCode;
    private String appid;
    private String mobile;
    private String nationCode;
    private String thirdPartyPlatform;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getThirdPartyPlatform() {
        return thirdPartyPlatform;
    }

    public void setThirdPartyPlatform(String thirdPartyPlatform) {
        this.thirdPartyPlatform = thirdPartyPlatform;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
