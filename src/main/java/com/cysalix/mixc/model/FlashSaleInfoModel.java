/*
 * Plain mutable data for one flash-sale entry: an int countdown, a cover image URL and a price
 * kept as text. Nothing runs on set or get.
 */
package com.cysalix.mixc.model;

public class FlashSaleInfoModel {

    private int countDownSec;
    private String picCoverUrl;
    private String price;

    public int getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(int countDownSec) {
        this.countDownSec = countDownSec;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
