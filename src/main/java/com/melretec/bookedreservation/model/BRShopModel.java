/*
 * A shop row in the booking list that adds booking counts, a discount flag and a cuisine text to
 * the fields inherited from BaseShopModel.
 */
package com.melretec.bookedreservation.model;

import com.melretec.basecommonlib.model.BaseShopModel;

/**
 * 预订商家
 */
public class BRShopModel extends BaseShopModel {

    /**
     * Holds the booking and waiting counts whose special values are defined as constants in
     * BRBookInfoModel.
     */
    private BRBookInfoModel bookInfo;

    // 有无优惠，0：无优惠 1：有优惠
    private int hasDiscountInfo;

    private String cuisines;

    public BRBookInfoModel getBookInfo() {
        return bookInfo;
    }

    public String getCuisines() {
        return cuisines;
    }

    /**
     * Returns the raw flag; 1 means the shop has a discount and 0 means it does not.
     */
    public int getHasDiscountInfo() {
        return hasDiscountInfo;
    }

    public void setBookInfo(BRBookInfoModel bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public void setHasDiscountInfo(int hasDiscountInfo) {
        this.hasDiscountInfo = hasDiscountInfo;
    }

}
