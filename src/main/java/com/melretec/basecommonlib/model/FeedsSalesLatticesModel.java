/*
 * Holds one sales lattice cell of a feed: a cover image, a link location, a market type, a coupon
 * type and two prices kept as strings. It is a plain holder; FeedsInfoModel keeps a list of these
 * in salesLattices.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class FeedsSalesLatticesModel implements Serializable {
    private String location;
    private int marketType;
    /**
     * Prices stay unparsed strings here, in the same form BillBoardExtModel uses.
     */
    private String marketPrice;
    private String gbPrice;
    private String coverUrl;
    private int couponType;

    public int getCouponType() {
        return couponType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getGbPrice() {
        return gbPrice;
    }

    public String getLocation() {
        return location;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }
}
