/*
 * Bean for one home-screen message: content, creation time as a string, message id, a notifyType
 * checked against the TYPE_ constants, and a 0/1 scan-point flag.
 */
package com.melretec.basecommonlib.model;

public class HomeMessageModel {
	/**
	 * The notifyType values here are 1, 7 and 8, with gaps between them. Test against the
	 * constants, not a numeric range.
	 */
	public static final int TYPE_TICKET = 1;//票券提示语
    public static final int TYPE_FOOD = 7;// 生日特惠
    public static final int TYPE_PARK = 8;// 停车提示语

	private String content;//消息内容
	private String createTime;//时间
	private int notifyType;//消息类型
	private String msgId;//消息ID
	private int isScanPoint;//0 表示不是扫描积分 1 表示是扫描积分
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public int getIsScanPoint() {
		return isScanPoint;
	}

	public void setIsScanPoint(int isScanPoint) {
		this.isScanPoint = isScanPoint;
	}
}
