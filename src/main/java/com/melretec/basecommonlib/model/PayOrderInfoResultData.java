/*
 * Result data for a pay order request. It extends BaseRestfulResultData with the amount as a
 * string, the shop name, usable coupons as TicketModel items and discount lines as
 * ShopBuyDiscountInfo key-value pairs.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

public class PayOrderInfoResultData extends BaseRestfulResultData {
    private String amounts;

    /**
     * Both lists are null until set, not empty, so check them before iterating.
     */
    private List<TicketModel> coupons;

    private List<ShopBuyDiscountInfo> orderDiscountInfo;

    private String shopName;

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public List<TicketModel> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<TicketModel> coupons) {
        this.coupons = coupons;
    }

    public List<ShopBuyDiscountInfo> getOrderDiscountInfo() {
        return orderDiscountInfo;
    }

    public void setOrderDiscountInfo(List<ShopBuyDiscountInfo> orderDiscountInfo) {
        this.orderDiscountInfo = orderDiscountInfo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
