/*
 * Holds extra sharing options: a business id and type, a list of integer platform codes, a flag to
 * turn off tracking, and an optional WeChat mini program share setup. It is a plain serializable
 * bean, so every value comes in through its setters or through whatever fills its fields by name.
 */
package com.melretec.basecommonlib.web.model;

import com.umeng.so.model.WechatShareProgramModel;

import java.io.Serializable;
import java.util.List;

/**
 * 分享扩展属性model
 */
public class WebShareExtraModel implements Serializable{
    /**
     * bizId : 215g3lm7
     * bizType : wine_card
     * platforms : [33,12,5,6,32,30]
     *  WXMiniProgramObject:分享到微信小程序的配置
     */
    private String bizId;
    private String bizType;
    private List<Integer> platforms;
    /**
     * Defaults to false, so tracking stays on unless a caller sets it.
     */
    private boolean cancelTracking = false;
    /**
     * Package-private, unlike the other fields, and its name matches the getter and setter pair;
     * the value is null until a mini program config is set.
     */
    WechatShareProgramModel WXMiniProgramObject;

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public List<Integer> getPlatforms() {
        return platforms;
    }

    public WechatShareProgramModel getWXMiniProgramObject() {
        return WXMiniProgramObject;
    }

    public boolean isCancelTracking() {
        return cancelTracking;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCancelTracking(boolean cancelTracking) {
        this.cancelTracking = cancelTracking;
    }

    public void setPlatforms(List<Integer> platforms) {
        this.platforms = platforms;
    }

    public void setWXMiniProgramObject(WechatShareProgramModel WXMiniProgramObject) {
        this.WXMiniProgramObject = WXMiniProgramObject;
    }
}
