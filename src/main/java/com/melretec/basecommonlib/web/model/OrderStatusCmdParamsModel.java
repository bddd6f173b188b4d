/*
 * Plain holder for an order-status web command's parameters: an integer event type and an order
 * number, with getters and setters.
 */
package com.melretec.basecommonlib.web.model;

public class OrderStatusCmdParamsModel extends BaseCmdParamsModel {

    private int eventType;

    private String orderNo;

    public int getEventType() {
        return eventType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
