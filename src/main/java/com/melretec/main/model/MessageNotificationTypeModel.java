package com.melretec.main.model;

/**
 * A kind of notification in the message box (v1/messagebox/notifyTypes): its name and icon, the
 * latest message and how many are unread.
 */
public class MessageNotificationTypeModel {
    private int notifyType;
    private String msgTypeName;
    private String iconUrl;
    private int unReadCount;
    private String lastMessage;
    private String lastTime;

    public int getNotifyType() {
        return notifyType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }
}
