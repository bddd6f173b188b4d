/*
 * Serializable bean for a rental order's detail. It holds the ids and status, the payment method
 * and its amounts, the pay countdown, payment time and transaction number, the contact phone and a
 * nested consume part. Every field has a getter and setter, and isPayByScore is the only derived
 * value.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

/**
 * 租借订单详情（v2/rental/order/detail）
 */
public class RentalOrderDetailModel implements Serializable {
    /** 订单号 */
    private String orderNo;
    /** 订单 id */
    private String orderId;
    /** 订单状态 */
    private int orderStatus;
    /** 支付方式，11 为万象星 */
    private int payWay;
    /** 支付方式名称 */
    private String payWayName;
    /** 现金金额 */
    private double payCashAmt;
    /** 万象星数量 */
    private long payPointAmt;
    /** 待支付倒计时（秒） */
    private long payCountDown;
    /** 支付时间 */
    private String payTime;
    /** 支付流水号 */
    private String payTransNo;
    /** 联系电话 */
    private String contactMobile;
    /** 子订单详情 */
    private RentalOrderDetailConsumeModel detail;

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    /**
     * Cash is held as a double, which cannot store most decimal fractions exactly (0.1, for one),
     * so format it before showing it.
     */
    public double getPayCashAmt() {
        return payCashAmt;
    }

    public void setPayCashAmt(double payCashAmt) {
        this.payCashAmt = payCashAmt;
    }

    /**
     * Points are a whole count in a long, kept separate from the cash amount.
     */
    public long getPayPointAmt() {
        return payPointAmt;
    }

    public void setPayPointAmt(long payPointAmt) {
        this.payPointAmt = payPointAmt;
    }

    /**
     * Seconds left to pay; nothing here counts them down, so the value stays as it was set.
     */
    public long getPayCountDown() {
        return payCountDown;
    }

    public void setPayCountDown(long payCountDown) {
        this.payCountDown = payCountDown;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTransNo() {
        return payTransNo;
    }

    public void setPayTransNo(String payTransNo) {
        this.payTransNo = payTransNo;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    /**
     * Null until a detail part is set.
     */
    public RentalOrderDetailConsumeModel getDetail() {
        return detail;
    }

    public void setDetail(RentalOrderDetailConsumeModel detail) {
        this.detail = detail;
    }

    /**
     * 以万象星支付（支付方式 11）
     */
    public boolean isPayByScore() {
        // Compares the raw code only: payWay 11 gives true, and any other value, including the
        // default 0, gives false.
        return payWay == 11;
    }

}
