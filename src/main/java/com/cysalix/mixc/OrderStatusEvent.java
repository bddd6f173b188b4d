/*
 * Immutable carrier of a status change type and an order number; both are set once in the
 * constructor and only read back.
 */
package com.cysalix.mixc;

/**
 * 订单状态事件：type 为变化类型，orderNo 为订单号。
 */
public class OrderStatusEvent {

    private final int type;
    private final String orderNo;

    public OrderStatusEvent(int type, String orderNo) {
        this.type = type;
        this.orderNo = orderNo;
    }

    public int getType() {
        return type;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
