package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.shop.model.ShopBuyDiscountInfo;

import java.util.List;

/**
 * The pay-at-a-shop result page as its presenter sees it: the order failed to load, or its shop
 * name, amount, coupons and discounts.
 */
public interface IShopPayOrderView extends IBaseView {

    void onLoadOrderFail(String msg);

    void onShopNameLoaded(String name);

    void onAmountLoaded(String amount);

    void onCouponListLoaded(List<TicketModel> couponList);

    void onDiscountListLoaded(List<ShopBuyDiscountInfo> discountInfoList);
}
