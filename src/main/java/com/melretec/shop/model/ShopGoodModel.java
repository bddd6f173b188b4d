/*
 * A serializable bean for one goods item: price and original price, event and group ids, picture
 * and target URLs, title, type, sale window and group limit, each held as a string. The getters
 * and setters only copy references; nothing here parses, checks or defaults a value, so an unset
 * field reads null.
 */
package com.melretec.shop.model;

import java.io.Serializable;

public class ShopGoodModel implements Serializable {



    /**
     * Prices are kept as text, so any arithmetic or comparison between price and originalPrice
     * needs parsing by the caller, and an empty or non-numeric value passes through unchanged.
     */
    private String price;
    private String originalPrice;

    private String eventId;

    public String getBizId() {
        return bizId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getGbId() {
        return gbId;
    }

    public String getGroupLimitNum() {
        return groupLimitNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getSaleBeginDate() {
        return saleBeginDate;
    }

    public String getSaleEndDate() {
        return saleEndDate;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public void setGroupLimitNum(String groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleBeginDate(String saleBeginDate) {
        this.saleBeginDate = saleBeginDate;
    }

    public void setSaleEndDate(String saleEndDate) {
        this.saleEndDate = saleEndDate;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String bizId;
    private String gbId;
    private String groupLimitNum;
    private String pictureUrl;
    /**
     * The sale window bounds are plain strings too; no date parsing and no check that begin comes
     * before end happens here.
     */
    private String saleBeginDate;
    private String saleEndDate;
    private String targetUrl;
    private String title;
    private String type;
}
