/*
 * Holds one row of a user's rental order list: category, order and sub-order identifiers, order,
 * sub-order and refund status, refund type, stock point, payment amounts, pay countdown and
 * creation time. Each field has a plain getter and setter. The one derived value is a
 * SelfRentalExchaneStatusModel built from orderStatus, subOrderStatus, refundStatus and refundType
 * on first request and cached after that. The four status fields therefore need to be set before
 * getTransferData is first called.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class RentalMyOrderListItemModel implements Serializable {

    /**
     * 租赁规则配置ID
     */
    private String categoryNo;

    /**
     * 租赁配置名称
     */
    private String categoryName;

    /**
     * 租赁配置封面图
     */
    private String categoryCoverImg;

    /**
     * 租赁订单id
     */
    private String orderId;

    /**
     * 租赁子单id
     */
    private String subOrderId;

    /**
     * 租赁子单序列化id
     */
    private String subOrderNo;

    /**
     * 租赁订单编号
     */
    private String orderNo;

    /**
     *租赁订单状态
     */
    private int orderStatus;

    /**
     *租赁子单状态
     */
    private int subOrderStatus;

    /**
     *退款状态
     */
    private int refundStatus;

    /**
     *退款类型
     */
    private int refundType;

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 归属租赁库存点id
     */
    private String locId;

    /**
     * 归属租赁库存点名称
     */
    private String locLabel;

    /**
     * 实际支付现金
     */
    private double payCashAmt;

    /**
     * 实际支付积分
     */
    private double payPointAmt;

    /**
     * 支付倒计时
     */
    private long payCountDown;

    /**
     * 订单创建时间
     */
    private String createTime;

    /**
     * 支付方式
     */
    private int payWay;

    /*
    扩展一个对象,直接转换对应的换租订单状态
     */
    private SelfRentalExchaneStatusModel transferData;

    public String getCategoryCoverImg() {
        return categoryCoverImg;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLocId() {
        return locId;
    }

    public String getLocLabel() {
        return locLabel;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public double getPayCashAmt() {
        return payCashAmt;
    }

    public long getPayCountDown() {
        return payCountDown;
    }

    public double getPayPointAmt() {
        return payPointAmt;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundType() {
        return refundType;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public int getSubOrderStatus() {
        return subOrderStatus;
    }

    /**
     * Builds the status model lazily from the four status fields on the first call and returns
     * that same instance afterwards. For example, after setOrderStatus(1) the first call builds
     * from 1, and a later setOrderStatus(2) still returns the object built from 1.
     */
    public SelfRentalExchaneStatusModel  getTransferData(){
        // Null means not yet built, or cleared by setTransferData(null). Either way this call
        // rebuilds from the current status fields.
        if (transferData == null){
            transferData = new SelfRentalExchaneStatusModel(orderStatus,subOrderStatus,refundStatus,refundType);
        }
        return transferData;
    }

    public void setCategoryCoverImg(String categoryCoverImg) {
        this.categoryCoverImg = categoryCoverImg;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public void setLocLabel(String locLabel) {
        this.locLabel = locLabel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Changing the order status does not update a transferData that has already been built.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayCashAmt(double payCashAmt) {
        this.payCashAmt = payCashAmt;
    }

    public void setPayCountDown(long payCountDown) {
        this.payCountDown = payCountDown;
    }

    public void setPayPointAmt(double payPointAmt) {
        this.payPointAmt = payPointAmt;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    /**
     * Like the other status setters, this leaves an already cached transferData with the refund
     * status it was built with.
     */
    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    /**
     * A new sub-order status reaches getTransferData only if the cached model has not been built
     * yet or has been cleared with setTransferData(null).
     */
    public void setSubOrderStatus(int subOrderStatus) {
        this.subOrderStatus = subOrderStatus;
    }

    /**
     * Replaces the cached status model, and passing null makes the next getTransferData rebuild it
     * from the current fields. The field is not transient, so a cached model is written during
     * serialization and SelfRentalExchaneStatusModel must then be Serializable.
     */
    public void setTransferData(SelfRentalExchaneStatusModel transferData) {
        this.transferData = transferData;
    }
}
