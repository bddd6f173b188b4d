/*
 * Mutable holder for client settings: an app id and private key, plus a user's contact, identity
 * and certificate details and two URLs. Every getter returns its field as last set, or null if it
 * was never set, and no setter checks or changes its argument. Only the two-argument constructor
 * sets any fields at creation; all other values arrive through setters.
 */
package com.zenvono.library.http.config;

public class ZenvoNoConfig {
    private String appId;
    /**
     * Kept as a plain string field, and getPrivateKey returns that same reference to any caller.
     */
    private String privateKey;
    private String pubmsCode;



    private String returnUrl;
    private String metroUid;
    private String mobile;
    private String thirdUid;
    private String realName;
    private String certType;
    private String certNo;
    private String metroInstructionsUrl;

    /**
     * Leaves every field null, so the setters, including setAppId and setPrivateKey, must run
     * before any getter returns a value.
     */
    public ZenvoNoConfig(){
    }

    /**
     * Sets only the app id and private key; the other nine fields stay null until their setters
     * are called.
     */
    public ZenvoNoConfig(String appId,String privateKey){
        this.appId=appId;
        this.privateKey=privateKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getMetroInstructionsUrl() {
        return metroInstructionsUrl;
    }

    public String getMetroUid() {
        return metroUid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPubmsCode() {
        return pubmsCode;
    }

    public String getRealName() {
        return realName;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getThirdUid() {
        return thirdUid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setMetroInstructionsUrl(String metroInstructionsUrl) {
        this.metroInstructionsUrl = metroInstructionsUrl;
    }

    public void setMetroUid(String metroUid) {
        this.metroUid = metroUid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPubmsCode(String pubmsCode) {
        this.pubmsCode = pubmsCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }
}
