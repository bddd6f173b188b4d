/*
 * Collects what is reported for one marketing tool. The content and link are fixed by the
 * constructor and have no setters, while the item and coupon details are optional and added later
 * through setters.
 */
package com.melretec.main.mixchome.model;

/**
 * What the statistics report about one marketing tool: its name and link, and the goods or coupon
 * it shows.
 */
public class MarketingToolTrackModel {

    private String resourceContent;
    private String resourceUrl;
    /**
     * itemId, itemName, couponId and couponName stay null until set, so a tool given no coupon
     * keeps both coupon fields null.
     */
    private String itemId;
    private String itemName;
    private String couponId;
    private String couponName;

    public MarketingToolTrackModel(String resourceContent, String resourceUrl) {
        this.resourceContent = resourceContent;
        this.resourceUrl = resourceUrl;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
