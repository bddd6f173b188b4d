/*
 * The price breakdown of a class order, held as display-ready strings together with the payment
 * type it applies to. Being Serializable, it can be passed whole wherever Java serialization is
 * used.
 */
package com.melretec.mixcevent.model;

import java.io.Serializable;

public class IdeaEventPriceInfoModel implements Serializable {
    /**
     * Unlike the other fields, this one has only a getter, so code here cannot assign it through
     * this class.
     */
    private String leftPayDiscountAmount;
    /**
     * 支付金额：格式：￥99.00
     */
    private String payDiscountAmount;
    /**
     * 支付方式
     */
    private int payType;

    /**
     * 支付方式名称
     */
    private String payTypeName;

    /**
     * 单价：格式：￥99.00
     */
    private String singleAmount;
    /**
     * 合计：格式：￥99.00
     */
    private String sumTotalAmount;

    public String getLeftPayDiscountAmount() {
        return leftPayDiscountAmount;
    }

    /**
     * Returns preformatted text, so any arithmetic first strips the currency sign and then parses
     * the rest, for example ￥99.00 becomes 99.00.
     */
    public String getPayDiscountAmount() {
        return payDiscountAmount;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public String getSumTotalAmount() {
        return sumTotalAmount;
    }

    public void setPayDiscountAmount(String payDiscountAmount) {
        this.payDiscountAmount = payDiscountAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setSingleAmount(String singleAmount) {
        this.singleAmount = singleAmount;
    }

    public void setSumTotalAmount(String sumTotalAmount) {
        this.sumTotalAmount = sumTotalAmount;
    }
}
