/*
 * Carries one payment request: an order number, a sign string (pyStr), a numeric pay-type code
 * and, optionally, phone flash-pay display details. The constants name several pay-type codes. All
 * fields can be changed through setters. The class is Serializable, and so is the
 * UnionPhonePayShowModel it can hold, so a whole instance can be serialized.
 */
package com.util.pay.model;

import java.io.Serializable;

public class PayModel implements Serializable {
    /**
     * 微信支付。
     */
    public static final int PAY_WX = 4;
    /**
     * 支付宝支付。
     */
    public static final int PAY_AILI = 3;
    /**
     * 百度钱包
     */
    public static final int PAY_BD = 6;
    /**
     * 京东支付
     */
    public static final int PAY_JD = 7;
    /**
     * 银联支付
     */
    public static final int PAY_YINL = 30;
    /**
     * 订单id
     */
    private String orderNo;
    /**
     * pysign
     */
    private String pyStr;
    /*
     * 支付方式
     * */
    private int payType;

    /**
     * Optional; it stays null when the three-argument constructor is used, unless it is set later.
     */
    private UnionPhonePayShowModel phonePayShowModel;

    /**
     * Leaves phonePayShowModel null; use the four-argument constructor or setPhonePayShowModel to
     * attach one.
     */
    public PayModel(String orderNo, String pyStr, int payType) {
        this.orderNo = orderNo;
        this.pyStr = pyStr;
        this.payType = payType;
    }

    public PayModel(String orderNo, String pyStr, int payType, UnionPhonePayShowModel phonePayShowModel) {
        this.orderNo = orderNo;
        this.pyStr = pyStr;
        this.payType = payType;
        this.phonePayShowModel = phonePayShowModel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public UnionPhonePayShowModel getPhonePayShowModel() {
        return phonePayShowModel;
    }

    public void setPhonePayShowModel(UnionPhonePayShowModel phonePayShowModel) {
        this.phonePayShowModel = phonePayShowModel;
    }

    public String getPyStr() {
        return pyStr;
    }

    public void setPyStr(String pyStr) {
        this.pyStr = pyStr;
    }
}
