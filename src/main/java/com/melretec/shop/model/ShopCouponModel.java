/*
 * Serializable, read-only view of a coupon listed in a shop's detail. Nothing in this class
 * assigns the fields, so a plainly constructed instance returns null from every getter. Every
 * field, including prices, dates and the group limit, is a String, so the caller must parse
 * numeric and date values.
 */
package com.melretec.shop.model;

import java.io.Serializable;

/**
 * A coupon that a shop's detail lists (shopCoupons).
 */
public class ShopCouponModel implements Serializable {
    private String couponId;
    private String eventId;
    private String bizId;
    private String couponType;
    private String usePosition;
    private String couponName;
    private String cardLevelLimit;
    private String marketType;
    /**
     * Price and originalPrice must be parsed before comparing, because as text "10.5" sorts below
     * "9".
     */
    private String price;
    private String originalPrice;
    private String saleBeginDate;
    private String saleEndDate;
    private String groupLimitNum;
    private String targetUrl;

    public String getCouponId() {
        return couponId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getBizId() {
        return bizId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getUsePosition() {
        return usePosition;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCardLevelLimit() {
        return cardLevelLimit;
    }

    public String getMarketType() {
        return marketType;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSaleBeginDate() {
        return saleBeginDate;
    }

    public String getSaleEndDate() {
        return saleEndDate;
    }

    public String getGroupLimitNum() {
        return groupLimitNum;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
