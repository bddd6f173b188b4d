/*
 * Serializable choice of payment method: a numeric type, display name, icon URL, discount text and
 * a selection flag for the chooser.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class PayTypeModel implements Serializable {

    private String discountInfo;

    /**
     * Any int is accepted; nothing in this class limits payType to the four listed values.
     */
    private int payType;// 1、支付宝 普通支付 2、支付宝 会员支付 3、微信 普通支付 4、微信 会员支付
    private String payTypeName; // 支付名称
    private String icon; // 图标地址
    /**
     * Starts false. The only constructor sets just payType and payTypeName, leaving this flag,
     * icon and discountInfo to their setters.
     */
    private boolean isSelect;

    public PayTypeModel(int payType, String payTypeName) {
        super();
        this.payType = payType;
        this.payTypeName = payTypeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
