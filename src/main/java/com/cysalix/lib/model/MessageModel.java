/*
 * Describes one message with text, title, image, links, notification type and coupon status, plus
 * an extraParams JSON string. Two getters parse that string with Gson on every call, into
 * ElectronicMsgModel or the inner MsgExtraParams, and store the result back in their fields. The
 * content type getter derives its answer from url rather than from a stored value.
 */
package com.cysalix.lib.model;

import android.text.TextUtils;

import com.cysalix.lib.enums.NotifyMsgTypeEnum;
import com.google.gson.Gson;

public class MessageModel {

    /**
     * Both message ids start as empty strings, not null, so string methods on them are usable
     * before any setter runs.
     */
    private String mixcMsgId="";
    private String jpushMsgId="";
    private String content;
    private Integer contentType;
    private String createTime;
    /**
     * Capitalised field name, so the setter assigns Id = id without this, the parameter differing
     * only in case.
     */
    private String Id;
    private String imgUrl;
    private String title;
    private String url;
    private int couponStatus;
    private int notifyType;
    private String nativeURL;

    public final static int TYPE_FOOD = 7; // 餐饮支付（外卖支付）
    public final static int TYPE_PARK = 8;// 停车缴费
    public final static int TYPE_TICKET = 1;
    private ElectronicMsgModel electronicMsgModel;
    private MsgExtraParams msgExtraParams;

    private String extraParams;
    /**
     * Values returned by getContentType: 3 for text, 1 for activity, 2 for H5.
     */
    public static int TYPE_MESSAGE_TEXT = 3;
    public static int TYPE_MESSAGE_ACTIVITY = 1;
    public static int TYPE_MESSAGE_H5 = 2;


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Computed from url only; the contentType field is not read here. A null or empty url gives 3;
     * a url containing "http" anywhere, such as one starting "https", gives 2; any other non-empty
     * url, such as "page/detail", gives 1.
     */
    public Integer getContentType() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return TYPE_MESSAGE_TEXT;
        } else {
            if (url.contains("http")) {
                return TYPE_MESSAGE_H5;
            } else {
                return TYPE_MESSAGE_ACTIVITY;
            }
        }
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public void setNativeURL(String nativeURL) {
        this.nativeURL = nativeURL;
    }

    public MessageModel(){
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public ElectronicMsgModel getElectronicMsgModel() {
        // Reparses extraParams on each call. With empty extraParams the field is returned as last
        // held, possibly null; a parse error is swallowed and also leaves the field unchanged.
        if (!TextUtils.isEmpty(extraParams)) {
            try {
                electronicMsgModel = new Gson().fromJson(extraParams, ElectronicMsgModel.class);
            } catch (Exception e) {

            }
        }
        return electronicMsgModel;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public NotifyMsgTypeEnum getNotifyMsgTypeEnum(){
        // Maps the stored numeric notifyType through the enum's own lookup, which decides what an
        // unknown code yields.
        return NotifyMsgTypeEnum.getNotifyMsgTypeEnum(this.notifyType);
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }


    public MsgExtraParams getMsgExtraParams() {
        // Same parse-and-store pattern as getElectronicMsgModel; a value given to
        // setMsgExtraParams is replaced by the next successful parse whenever extraParams is
        // non-empty.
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
     * Shape parsed from extraParams: a coupon status code and an event time kept as text.
     */
    public class MsgExtraParams {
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
