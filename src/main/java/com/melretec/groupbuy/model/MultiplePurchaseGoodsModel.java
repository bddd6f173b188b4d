/*
 * Describes one goods line of a multi-purchase order: prices and quantity as Strings, coupon and
 * sub-order identifiers, refund and return flags as 1/0 ints, and two nested lists, commodities
 * and coupons. Accessors only store and return values, and no field is derived or checked.
 * Instances sit in MultiplePurchaseOrderModel's goods list, and the class is Serializable so that
 * list can be serialized along with the order.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

public class MultiplePurchaseGoodsModel implements Serializable {
    /**
     * Sits next to consumeCodeStatus, which defaults to 0 and so does not equal this value until
     * it is set.
     */
    public static final int COUPON_SUCCESS = 1;
    private int consumeCodeStatus;//券码状态

    /**
     * Prices are kept as the Strings given; parse them, for example with BigDecimal, before any
     * arithmetic or comparison, because "10.5" and "10.50" differ as text.
     */
    private String                     marketPrice;//市场价
    private String                     tradePrice;//销售价
    private String                     tradeNo;
    private String                     title;
    private String                     gbId;
    /**
     * Unlike the int num on MultiplePurchaseOrderModel, this is a String and is null until set.
     */
    private String                     num;
    private String                     endTime;
    private String                     gbPrice;
    private String                     skuGroup;
    private String                     nativeURL;
    /**
     * Each goods line has its own couponId, and the order model has another one; this code copies
     * neither into the other.
     */
    private String                     couponId;//券码ID
    private String                     picCoverUrl;
    private String                     startTime;
    private String                     orderSubNo;
    private String                     shareContent;
    private String                     eventCode;
    /**
     * Defaults to 0 when never set.
     */
    private int                        couponType;
    /**
     * Serializing this model also serializes this list, so each CommodityTypeItemModel must be
     * Serializable. OrderDetailCouponModel, used in coupons, already is.
     */
    private List<CommodityTypeItemModel>     commodities;
    /**
     * Both refund status codes default to 0 when never set.
     */
    private int                        refundStatusType;
    private int                        refundGoodsStatusType;
    /**
     * The four 1/0 flags default to 0 when never set, which reads as not refundable, not
     * returnable and market price hidden.
     */
    private int                        isCanRefund;//是否可退款 1，可退款；0，不可退款
    private int                        isCanRefundGood;//是否可退货 1，可退货；0，不可退货
    private int                        isShowMarketPrice;//1，展示；0，不展示
    /**
     * This has the same 1/0 meaning as isCanRefundGood, but the two are stored apart and this
     * class does not keep them equal.
     */
    private int                        isCanReturnGood;//1，可退货；0，不可退货
    private List<OrderDetailCouponModel> coupons;

    /**
     * Static, so a caller can read the success value without an instance.
     */
    public static int getCouponSuccess() {
        return COUPON_SUCCESS;
    }

    /**
     * Returns the stored list itself, or null until setCommodities runs, so check for null before
     * iterating.
     */
    public List<CommodityTypeItemModel> getCommodities() {
        return commodities;
    }

    public int getConsumeCodeStatus() {
        return consumeCodeStatus;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    /**
     * Returns the stored list itself, or null until setCoupons runs.
     */
    public List<OrderDetailCouponModel> getCoupons() {
        return coupons;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getGbId() {
        return gbId;
    }

    public String getGbPrice() {
        return gbPrice;
    }

    public int getIsCanRefund() {
        return isCanRefund;
    }

    public int getIsCanRefundGood() {
        return isCanRefundGood;
    }

    public int getIsCanReturnGood() {
        return isCanReturnGood;
    }

    public int getIsShowMarketPrice() {
        return isShowMarketPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public String getNum() {
        return num;
    }

    public String getOrderSubNo() {
        return orderSubNo;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public int getRefundGoodsStatusType() {
        return refundGoodsStatusType;
    }

    public int getRefundStatusType() {
        return refundStatusType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSkuGroup() {
        return skuGroup;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show up here.
     */
    public void setCommodities(List<CommodityTypeItemModel> commodities) {
        this.commodities = commodities;
    }

    public void setConsumeCodeStatus(int consumeCodeStatus) {
        this.consumeCodeStatus = consumeCodeStatus;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCoupons(List<OrderDetailCouponModel> coupons) {
        this.coupons = coupons;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setIsCanRefund(int isCanRefund) {
        this.isCanRefund = isCanRefund;
    }

    public void setIsCanRefundGood(int isCanRefundGood) {
        this.isCanRefundGood = isCanRefundGood;
    }

    public void setIsCanReturnGood(int isCanReturnGood) {
        this.isCanReturnGood = isCanReturnGood;
    }

    public void setIsShowMarketPrice(int isShowMarketPrice) {
        this.isShowMarketPrice = isShowMarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNativeURL(String nativeURL) {
        this.nativeURL = nativeURL;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrderSubNo(String orderSubNo) {
        this.orderSubNo = orderSubNo;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public void setRefundGoodsStatusType(int refundGoodsStatusType) {
        this.refundGoodsStatusType = refundGoodsStatusType;
    }

    public void setRefundStatusType(int refundStatusType) {
        this.refundStatusType = refundStatusType;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSkuGroup(String skuGroup) {
        this.skuGroup = skuGroup;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }
}
