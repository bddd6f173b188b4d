/*
 * Holds one repurchase record, which CouponInfoBean exposes through getRepurchaseRecord. It covers
 * the original and repurchase order numbers, consume id, amount, shop, time, payment type name and
 * the coupons involved. Accessors read and write fields directly, and all amounts and times are
 * strings with no parsing.
 */
package com.melretec.ticket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 复购模型
 */
public class RepurchaseRecordModel implements Serializable {

    private String orderNo;//订单号
    private String repurchaseOrderNo; //复购订单号
    private String consumeId;  //消费id
    /**
     * A String amount, not a number; compare or add it only after parsing.
     */
    private String repurchaseAmount; //复购金额
    private String repurchaseShopName;// 复购店铺
    private String repurchaseTime;  //复购时间
    private String payTypeName;//复购支付方式
    /**
     * Serializing this object only succeeds if the list and each TicketRepurchaseModel in it are
     * Serializable; otherwise writing throws NotSerializableException.
     */
    private List<TicketRepurchaseModel> repurchaseCouponList; //复购券列表

    public String getRepurchaseOrderNo() {
        return repurchaseOrderNo;
    }

    public void setRepurchaseOrderNo(String repurchaseOrderNo) {
        this.repurchaseOrderNo = repurchaseOrderNo;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getConsumeId() {
        return consumeId;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRepurchaseAmount() {
        return repurchaseAmount;
    }

    public void setRepurchaseAmount(String repurchaseAmount) {
        this.repurchaseAmount = repurchaseAmount;
    }

    public String getRepurchaseShopName() {
        return repurchaseShopName;
    }

    public void setRepurchaseShopName(String repurchaseShopName) {
        this.repurchaseShopName = repurchaseShopName;
    }

    public String getRepurchaseTime() {
        return repurchaseTime;
    }

    public void setRepurchaseTime(String repurchaseTime) {
        this.repurchaseTime = repurchaseTime;
    }

    /**
     * Returns the stored list reference, null until set.
     */
    public List<TicketRepurchaseModel> getRepurchaseCouponList() {
        return repurchaseCouponList;
    }

    public void setRepurchaseCouponList(List<TicketRepurchaseModel> repurchaseCouponList) {
        this.repurchaseCouponList = repurchaseCouponList;
    }
}
