/*
 * Holds the data for an online purchase: the amount as a string, the shop name, a list of
 * TicketModel coupons and a list of ShopBuyDiscountInfo entries. Each is reached through a plain
 * getter and setter with no checks.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.ShopBuyDiscountInfo;
import com.cysalix.mixc.model.TicketModel;

import java.util.List;

/**
 * 在线购买信息(返回优惠信息,商品信息)
 */
public class PayOrderInfoResultData extends BaseRestfulResultData {
    /**
     * amounts is a string, so arithmetic on it needs parsing first, and it stays null if never
     * set.
     */
    private String amounts;
    private String shopName;
    private List<TicketModel> coupons;
    private List<ShopBuyDiscountInfo> orderDiscountInfo;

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
