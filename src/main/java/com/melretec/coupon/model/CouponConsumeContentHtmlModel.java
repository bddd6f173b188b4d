/*
 * Serializable pair of a goods detail string and an InfoDetailModel description, with plain
 * getters and setters.
 */
package com.melretec.coupon.model;

import com.melretec.basecommonlib.model.InfoDetailModel;

import java.io.Serializable;

public class CouponConsumeContentHtmlModel implements Serializable {

    private String goodsDetail;
    /**
     * Package-private, so code in this package can read or replace it without the accessors. It
     * needs InfoDetailModel to be Serializable when set.
     */
    InfoDetailModel imageTextDescription;

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }
}
