/*
 * Extends GPOrderModel with the extra data an order detail needs: a coupon deduction, discount
 * entries, shop applicability, consumption info and the shop. The order fields themselves are
 * inherited from GPOrderModel. This class only adds stored values with plain accessors.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.model.GPOrderModel;
import com.cysalix.mixc.model.ShopBuyDiscountInfo;

import java.util.List;

public class OrderDetailInfoResultData extends GPOrderModel {

    /**
     * Defaults to 0.0f when the response omits it, which cannot be told apart from an explicit
     * zero deduction.
     */
    private float couponAmount;                                                     // 优惠券抵扣金额
    private List<ShopBuyDiscountInfo> orderDiscountInfo;                            // 订单抵扣信息列表
    /**
     * Held as a string rather than a boolean, so callers must compare its text; applyShopCount is
     * stored separately and not derived from it.
     */
    private String allCanUse;                                                       // 全店可用
    private int applyShopCount;                                                     // 可使用商家总数
    private ConsumeInfo consumeInfo;                                                // 已消费信息
    private CollectionShopModel shopInfo;                                           // 商家信息

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<ShopBuyDiscountInfo> getOrderDiscountInfo() {
        return orderDiscountInfo;
    }

    public void setOrderDiscountInfo(List<ShopBuyDiscountInfo> orderDiscountInfo) {
        this.orderDiscountInfo = orderDiscountInfo;
    }

    public String getAllCanUse() {
        return allCanUse;
    }

    public void setAllCanUse(String allCanUse) {
        this.allCanUse = allCanUse;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public ConsumeInfo getConsumeInfo() {
        return consumeInfo;
    }

    public void setConsumeInfo(ConsumeInfo consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    public CollectionShopModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(CollectionShopModel shopInfo) {
        this.shopInfo = shopInfo;
    }
}
