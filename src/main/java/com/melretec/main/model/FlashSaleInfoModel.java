/*
 * Carries a flash sale's coupon name, prices, cover URL and countdown, and stamps its creation
 * moment so getNewCountDownSec can report the countdown less the time passed since then.
 */
package com.melretec.main.model;

import android.os.SystemClock;

import java.io.Serializable;

public class FlashSaleInfoModel implements Serializable {

    private int countDownSec;
    private String couponName;
    private float marketPrice;
    private String picCoverUrl;
    private float price;
    private final long systemTime;

    public FlashSaleInfoModel(){
        // Uses elapsedRealtime, which keeps counting during sleep and ignores wall clock changes,
        // so the user changing the clock does not shift the countdown.
        systemTime = SystemClock.elapsedRealtime();
    }

    public int getCountDownSec() {
        return countDownSec;
    }

    public String getCouponName() {
        return couponName;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public int getNewCountDownSec(){
        // Subtracts whole elapsed seconds since construction, not since setCountDownSec: with
        // countDownSec 120 and 45,500 ms passed, 45 is subtracted giving 75; the result goes
        // negative once the countdown has run out.
        return (int)(countDownSec-(SystemClock.elapsedRealtime()-systemTime)/1000);
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setCountDownSec(int countDownSec) {
        this.countDownSec = countDownSec;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
