/*
 * Serializable bean that collects a rental order's choices as they are made: category, place
 * stock, quantity, payment method and phone. It also offers a check of whether enough has been
 * filled in to place the order.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

/**
 * 租借下单的请求内容
 */
public class PayInfoModel implements Serializable {
    /** 类目 id */
    private String categoryId;
    /** 地点库存 id */
    private String stockId;
    /** 数量 */
    private String orderAmt;
    /** 支付方式 */
    private int payWay;
    /** 联系电话 */
    private String contactMobile;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    /**
     * 类目、地点、数量和联系电话都有时才能下单
     */
    public boolean isEnableToPay() {
        // Only null is tested, so an empty string counts as filled, and payWay is never looked at.
        // For example, all four strings set with payWay still 0 gives true.
        return categoryId != null && stockId != null && orderAmt != null && contactMobile != null;
    }

}
