/*
 * Serializable carrier for one push message: text, link, time, media and notify fields, plus a raw
 * extraParams JSON string. getMsgExtraParams parses that string with Gson on every call and stores
 * the result in msgExtraParams. So a non-empty extraParams overrides anything given to
 * setMsgExtraParams, while an empty one keeps the stored object. Parse failures are swallowed, and
 * the last stored value is returned.
 */
package com.melretec.push.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushMessageModel implements Serializable {
    /**
     * mediaType itself accepts any int and defaults to 0, which matches none of these three
     * values.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_AUDIO = 2;
    public static final int MEDIA_TYPE_VIDEO = 3;
    private String url;
    private String content;
    private String title;
    private String createTime;
    private int mediaType;
    private String mediaUrl;
    private String extraParams;
    /**
     * The two message ids start as empty strings rather than null, unlike the other String fields.
     */
    private String mixcMsgId = "";
    private String jpushMsgId = "";
    private int notifyType;
    private MsgExtraParams msgExtraParams;

    public String getJpushMsgId() {
        return jpushMsgId;
    }

    public void setJpushMsgId(String jpushMsgId) {
        this.jpushMsgId = jpushMsgId;
    }

    public void setMsgExtraParams(MsgExtraParams msgExtraParams) {
        this.msgExtraParams = msgExtraParams;
    }

    public MsgExtraParams getMsgExtraParams() {
        // A null or empty extraParams skips parsing, so an unset msgExtraParams comes back null.
        if (!TextUtils.isEmpty(extraParams)) {
            try {
                // For example, extraParams {"c":5,"b":"x"} yields extraInt 5 and extraString "x"
                // through the SerializedName keys below.
                msgExtraParams = new Gson().fromJson(extraParams, MsgExtraParams.class);
            } catch (Exception e) {
            }
        }
        return msgExtraParams;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getMixcMsgId() {
        return mixcMsgId;
    }

    public void setMixcMsgId(String mixcMsgId) {
        this.mixcMsgId = mixcMsgId;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }


    /**
     * This is an inner, non-static class, so creating one with new needs an enclosing
     * PushMessageModel instance.
     */
    public class MsgExtraParams implements Serializable {
        public int getExtraInt() {
            return extraInt;
        }

        public void setExtraInt(int extraInt) {
            this.extraInt = extraInt;
        }

        public String getExtraString() {
            return extraString;
        }

        public void setExtraString(String extraString) {
            this.extraString = extraString;
        }

        // JSON keys as delivered in extraParams
        @SerializedName("c")
        private int extraInt;
        @SerializedName("b")
        private String extraString;
    }
}
