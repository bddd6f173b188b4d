package com.melretec.main.model;

/**
 * A message of the message box (v1/messagebox/messages): who sent it (type name and icon), its
 * title and text, when, where it leads, and whether the member has read it.
 */
public class MessageNewListModel {
    private String msgId;
    private String mixcMsgId;
    private String title;
    private String content;
    private String msgTypeName;
    private int notifyType;
    private String createTime;
    private String imgUrl;
    private String msgIconURL;
    private String url;
    private String nativeURL;
    private int isRead;

    public String getMsgId() {
        return msgId;
    }

    public String getMixcMsgId() {
        return mixcMsgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsgIconURL() {
        return msgIconURL;
    }

    public String getUrl() {
        return url;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public boolean isRead() {
        return isRead == 1;
    }

    public void setRead(boolean read) {
        isRead = read ? 1 : 0;
    }
}
