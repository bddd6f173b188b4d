/*
 * Holds one message entry: content, creation time, icon URL, id, type name, nativeURL, and the two
 * int fields isScanPoint and notifyType. Every field is stored and returned unchanged, and the
 * class declares neither Serializable nor any Room annotation.
 */
package com.melretec.main.model;

public class HomeMessageModel {

    private String content;
    /**
     * Creation time stays a string; no parsing into millis happens here, unlike HomeCouponModel.
     */
    private String createTime;
    /**
     * Stored as an int rather than a boolean, so any value from the source passes through
     * untouched.
     */
    private int isScanPoint;
    private String msgIconURL;
    private String msgId;
    private String msgTypeName;
    private String nativeURL;
    private int notifyType;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsScanPoint() {
        return isScanPoint;
    }

    public String getMsgIconURL() {
        return msgIconURL;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsScanPoint(int isScanPoint) {
        this.isScanPoint = isScanPoint;
    }

    public void setMsgIconURL(String msgIconURL) {
        this.msgIconURL = msgIconURL;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public void setNativeURL(String nativeURL) {
        this.nativeURL = nativeURL;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }
}
