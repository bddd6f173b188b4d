/*
 * Holds one message-category summary: unread count and creation time as strings, content text, and
 * an int notifyType that getMsgTypeEnum turns into a category constant.
 */
package com.cysalix.mixc.model;

public class MessageTypeModel{
	private String unreadNumb;
	private String createTime;
	private int notifyType;
	private String content;
	
	public String getUnreadNumb() {
		return unreadNumb;
	}
	public void setUnreadNumb(String unreadNumb) {
		this.unreadNumb = unreadNumb;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getNotifyType() {
		return notifyType;
	}
	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Delegates to NotifyMsgTypeEnum, so notifyType 5 gives M_ORDER, and any code outside 1 to 6,
	 * including the default 0, gives M_SYS.
	 */
	public NotifyMsgTypeEnum getMsgTypeEnum(){
		return NotifyMsgTypeEnum.getNotifyMsgTypeEnum(notifyType);
	}
}
