/*
 * Describes one activity block on a special-topic page: title, publish time, image link, linked
 * coupon id, shop name and jump link. All six are plain strings. The implicit no-arg constructor
 * creates them unset, and they are filled only through setters, with no parsing or validation.
 */
package com.melretec.special.model.component;

import java.io.Serializable;

public class SpecialComponentActivityModel implements Serializable {
    /**
     * 活动标题
     */
    private String eventTitle;
    /**
     * 活动发布时间
     */
    private String beginTime;
    /**
     * 活动图片连接
     */
    private String eventImage;
    /**
     * 关联券id
     */
    private String associationCoupon;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 跳转连接
     */
    private String nativeURL;

    /**
     * Returns null until setAssociationCoupon is called. The value is a coupon id, not a coupon
     * object.
     */
    public String getAssociationCoupon() {
        return associationCoupon;
    }

    /**
     * The publish time is the raw string stored by setBeginTime, so any date formatting belongs to
     * the caller.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getEventImage() {
        return eventImage;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public String getShopName() {
        return shopName;
    }

    public void setAssociationCoupon(String associationCoupon) {
        this.associationCoupon = associationCoupon;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setNativeURL(String nativeURL) {
        this.nativeURL = nativeURL;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
