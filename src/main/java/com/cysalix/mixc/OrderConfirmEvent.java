/*
 * Holds one status value, set once in the constructor and read back through getStatus.
 */
package com.cysalix.mixc;

/**
 * 订单确认页的结果事件；status 1 表示页面已确认下单。
 */
public class OrderConfirmEvent {

    private final int status;

    public OrderConfirmEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
