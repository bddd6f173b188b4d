/*
 * Serializable result of placing a rental order: order number and id, the chosen payment method
 * and the pay data. Being Serializable lets it go into an Intent or Bundle extra.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

/**
 * 租借下单结果，也传给结果页
 */
public class RentalPurchaseConfirmedModel implements Serializable {
    /** 订单号 */
    private String orderNo;
    /** 订单 id */
    private String orderId;
    /** 支付方式 */
    private int payWay;
    /** 支付参数 */
    private String payData;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    /**
     * The pay data is kept as an opaque string and is not parsed here.
     */
    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

}
