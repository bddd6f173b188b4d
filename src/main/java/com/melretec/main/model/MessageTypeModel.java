/*
 * Plain holder for one message-type entry: content, creation time, an integer notify type and the
 * unread count, which is kept as a String. getMsgTypeEnum turns the stored integer into a
 * NotifyMsgTypeEnum on each call.
 */
package com.melretec.main.model;

import com.melretec.basecommonlib.model.NotifyMsgTypeEnum;

public class MessageTypeModel {
    private String content;
    private String createTime;
    private int notifyType;
    private String unreadNumb;

    public String getUnreadNumb() {
        return this.unreadNumb;
    }

    public void setUnreadNumb(String str) {
        this.unreadNumb = str;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String str) {
        this.createTime = str;
    }

    public int getNotifyType() {
        return this.notifyType;
    }

    public void setNotifyType(int i) {
        this.notifyType = i;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String str) {
        this.content = str;
    }

    /**
     * Nothing is cached here; the lookup runs each time, using the current notifyType.
     */
    public NotifyMsgTypeEnum getMsgTypeEnum() {
        return NotifyMsgTypeEnum.getNotifyMsgTypeEnum(this.notifyType);
    }
}
