/*
 * Response body of a pay-order lookup. ShopPayOrderPresenter.onSuccess reads it and passes each
 * field to its own view callback. The class only stores and returns values, and it returns the
 * lists as held, without copying.
 */
package com.melretec.shop.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.shop.model.ShopBuyDiscountInfo;

import java.util.List;

public class PayOrderInfoResultData extends BaseRestfulResultData {
    private String shopName;//店铺名称
    private List<TicketModel> coupons;
    //活动列表
    private List<ShopBuyDiscountInfo> orderDiscountInfo;
    /**
     * Held as a String and handed to the view as is; nothing here parses or checks it as a number.
     */
    private String amounts;

    public String getAmounts() {
        return amounts;
    }

    public List<TicketModel> getCoupons() {
        return coupons;
    }

    public List<ShopBuyDiscountInfo> getOrderDiscountInfo() {
        return orderDiscountInfo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public void setCoupons(List<TicketModel> coupons) {
        this.coupons = coupons;
    }

    public void setOrderDiscountInfo(List<ShopBuyDiscountInfo> orderDiscountInfo) {
        this.orderDiscountInfo = orderDiscountInfo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
