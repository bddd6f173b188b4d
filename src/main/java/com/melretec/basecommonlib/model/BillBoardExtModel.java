/*
 * Holds the price extras of one billboard entry as strings. BillBoardModel.updatePrice parses
 * gbPrice, marketPrice and diffPrice as doubles to build the banner subtitle text, so a value that
 * does not parse is left out there.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class BillBoardExtModel implements Serializable {
    private String gbPrice;
    private String diffPrice;
    /**
     * Not read by transforToGoodsAutoBannerModel; defaults to 0.
     */
    private int couponType;
    private String marketPrice;

    public int getCouponType() {
        return couponType;
    }

    public String getDiffPrice() {
        return diffPrice;
    }

    public String getGbPrice() {
        return gbPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDiffPrice(String diffPrice) {
        this.diffPrice = diffPrice;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
}
