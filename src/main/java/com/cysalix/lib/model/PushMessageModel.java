/*
 * Carries one push message: title, content, url, creation time, notification type, an optional
 * media attachment and an extraParams JSON string. getMsgExtraParams parses that string with Gson
 * into the inner MsgExtraParams on each call and keeps the result in a field. The whole object,
 * including that field, is Serializable.
 */
package com.cysalix.lib.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 推送消息对象
 */
public class PushMessageModel implements Serializable {
    /**
     * Values for mediaType; 0, meaning no media, has no constant, and the field reads 0 when never
     * set.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_AUDIO = 2;
    public static final int MEDIA_TYPE_VIDEO = 3;

    private String content;       //消息的内容

    private String createTime;     //创建时间
    private String extraParams;
    private int mediaType;          // 是否有图片、音频、视频,0不包含，1图片，2音频，3视频
    private String mediaUrl;        // 图片、音频、视频URL
    private int notifyType;         //消息通知类型编号
    private String title;           //消息的标题
    private String url;             //消息的url
    /**
     * Parsed result, filled by getMsgExtraParams or setMsgExtraParams; it is serialized with the
     * object, which is why the inner class also implements Serializable.
     */
    private MsgExtraParams msgExtraParams;

    /**
     * Both ids default to empty strings rather than null.
     */
    private String mixcMsgId = "";
    private String jpushMsgId = "";


    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MsgExtraParams getMsgExtraParams() {
        // Skipped when extraParams is null or empty, returning the field as it stands. Otherwise a
        // fresh parse replaces the field; a malformed string throws inside the try and is dropped,
        // so the earlier value is returned.
        if (!TextUtils.isEmpty(extraParams)) {
            try {
                msgExtraParams = new Gson().fromJson(extraParams, MsgExtraParams.class);
            } catch (Exception e) {

            }
        }
        return msgExtraParams;
    }

    public void setMsgExtraParams(MsgExtraParams msgExtraParams) {
        this.msgExtraParams = msgExtraParams;
    }

    /**
     * Non-static inner class, so serializing an instance also writes the enclosing
     * PushMessageModel.
     */
    public class MsgExtraParams implements Serializable {
        private int couponStatus;//卡券状态  1-未失效   2-已失效   3-已使用    4-已过期
        private String eventTime;

        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }
    }

    public String getMixcMsgId() {
        return mixcMsgId;
    }

    public void setMixcMsgId(String mixcMsgId) {
        this.mixcMsgId = mixcMsgId;
    }

    public String getJpushMsgId() {
        return jpushMsgId;
    }

    public void setJpushMsgId(String jpushMsgId) {
        this.jpushMsgId = jpushMsgId;
    }
}
