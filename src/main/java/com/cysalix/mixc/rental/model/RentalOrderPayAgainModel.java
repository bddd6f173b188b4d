/*
 * Serializable result of paying again for a rental order: the order number and the pay data
 * string, both plain text with getters and setters.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

/**
 * 继续支付的下单结果
 */
public class RentalOrderPayAgainModel implements Serializable {
    /** 订单号 */
    private String orderNo;
    /** 支付参数 */
    private String payData;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

}
