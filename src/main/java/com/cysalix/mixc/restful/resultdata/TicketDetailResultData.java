/*
 * Groups a coupon's details: a CouponInfoBean, the BaseShopModel of the related shop and a list of
 * ImageModel images. Each is set and returned as the same reference, with no checks.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.CouponInfoBean;
import com.cysalix.mixc.model.ImageModel;

import java.util.List;

/**
 * 优惠券详情
 */
public class TicketDetailResultData extends BaseRestfulResultData {

    private CouponInfoBean couponInfo;

    private BaseShopModel shopInfo;

    /**
     * images is null until set, and getImages returns the stored list itself, so changes made
     * through it affect this object.
     */
    private List<ImageModel> images;

    public List<ImageModel> getImages() {
        return images;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public BaseShopModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(BaseShopModel shopInfo) {
        this.shopInfo = shopInfo;
    }

}
