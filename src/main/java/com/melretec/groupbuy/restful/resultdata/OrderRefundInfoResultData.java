/*
 * Holds the figures of one order refund: item id, title, cover, quantity, prices, payment method
 * name and several refund and coupon amounts. Every amount is a String, and nothing here adds or
 * checks them. For example, refundTotalMoney is not computed from returnMoney and
 * returnCouponMoney. Each figure is returned exactly as set.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 退款详情 OrderRefundInfoResultData
 */
public class OrderRefundInfoResultData extends BaseRestfulResultData {
    /**
     * 优惠金额
     */
    private String couponMoney;
    /**
     * 商品ID
     */
    private String gbId;
    /**
     * 市场价格
     */
    private String marketPrice;
    /**
     * 数量
     */
    private String numb;
    /**
     * 支付方式
     */
    private String payTypeName;
    /**
     * 封面
     */
    private String picCoverUrl;
    /**
     * 退款金额
     */
    private String refundTotalMoney;
    /**
     * 退回优惠券金额
     */
    private String returnCouponMoney;
    /**
     * 退回金额
     */
    private String returnMoney;
    /**
     * 售价
     */
    private String salePrice;
    /**
     * 应退款总金额
     */
    private String sumTotalAmount;
    /**
     * 标题
     */
    private String title;
    /**
     * 商品类型
     */
    private int type;

    /**
     * Amount as text; a null or non-numeric value is passed straight to the caller.
     */
    public String getCouponMoney() {
        return couponMoney;
    }

    public String getGbId() {
        return gbId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    /**
     * Quantity is a String here, unlike the int counts in GoodDetailResultData, so it needs
     * parsing before use.
     */
    public String getNumb() {
        return numb;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    /**
     * Returned as set, not derived from the other amounts.
     */
    public String getRefundTotalMoney() {
        return refundTotalMoney;
    }

    public String getReturnCouponMoney() {
        return returnCouponMoney;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * Stored independently of refundTotalMoney, so the owed total and the refunded total can
     * differ.
     */
    public String getSumTotalAmount() {
        return sumTotalAmount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same name as GoodDetailResultData.type, but this class neither defines nor refers to the
     * TYPE_ constants; it starts at 0.
     */
    public int getType() {
        return type;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNumb(String numb) {
        this.numb = numb;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public void setRefundTotalMoney(String refundTotalMoney) {
        this.refundTotalMoney = refundTotalMoney;
    }

    public void setReturnCouponMoney(String returnCouponMoney) {
        this.returnCouponMoney = returnCouponMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSumTotalAmount(String sumTotalAmount) {
        this.sumTotalAmount = sumTotalAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores any int without checking it against a known set of values.
     */
    public void setType(int type) {
        this.type = type;
    }
}
