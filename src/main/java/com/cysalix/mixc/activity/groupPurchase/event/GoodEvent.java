/*
 * Event value pairing a notify-change code (TYPE_CANCEL_NOTIFY 11 or TYPE_OPEN_NOTIFY 12) with the
 * good id it concerns, set only through the constructor.
 */
package com.cysalix.mixc.activity.groupPurchase.event;

public class GoodEvent {
	public static final int TYPE_CANCEL_NOTIFY = 11;
	public static final int TYPE_OPEN_NOTIFY = 12;

	/**
	 * 事件类型
	 */
	private int type;

	/**
	 * 商品ID
	 */
	private String gbid;

	public GoodEvent(int type, String gbid) {
		this.type = type;
		this.gbid = gbid;
	}

	public int getType() {
		return type;
	}

	public String getGbid() {
		return gbid;
	}
}
