/*
 * Event value carrying an order-action code and the order number it applies to, both readable and
 * replaceable through getters and setters.
 */
package com.cysalix.mixc.activity.groupPurchase.event;

public class OrderEvent {
	public static final int EVENT_PAY = 1;
	/**
	 * The codes are chained from EVENT_PAY, giving 1 through 5 in declaration order, so changing
	 * EVENT_PAY shifts every other code.
	 */
	public static final int EVENT_CANCEL_ORDER = EVENT_PAY + 1;
	public static final int EVENT_DELETE_ORDER = EVENT_PAY + 2;
	public static final int EVENT_CANCEL_REFUND = EVENT_PAY + 3;
	public static final int EVENT_APPLY_REFUND = EVENT_PAY + 4;

	private int eventType;
	private String orderNo;

	public OrderEvent(int eventType, String orderNo) {
		this.eventType = eventType;
		this.orderNo = orderNo;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
