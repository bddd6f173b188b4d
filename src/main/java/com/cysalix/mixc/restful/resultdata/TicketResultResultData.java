/*
 * Bundles a coupon result: a ConsumeInfo, a CouponInfoBean and a BaseShopModel, plus isNewType as
 * a string. Every accessor simply reads or writes its field.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.CouponInfoBean;

/**
 * 优惠券详情的结果
 */
public class TicketResultResultData extends BaseRestfulResultData {

    /**
     * isNewType is a string rather than a boolean, so any check must compare the exact text
     * stored. It is null when never set.
     */
    private String isNewType;

    private ConsumeInfo consumeInfo;

    private CouponInfoBean couponInfo;

    private BaseShopModel shopInfo;

    public String getIsNewType() {
        return isNewType;
    }

    public void setIsNewType(String isNewType) {
        this.isNewType = isNewType;
    }

    public ConsumeInfo getConsumeInfo() {
        return consumeInfo;
    }

    public void setConsumeInfo(ConsumeInfo consumeInfo) {
        this.consumeInfo = consumeInfo;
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
