/*
 * Groups the callbacks for multiple-purchase orders into one contract. It covers events on a whole
 * order, events on one goods line within an order, list states, and dialog, address, coupon,
 * sharing and contact events. Every method returns void except getCountdownCallback.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * desc: 事件回调监听
 */

public interface MultiplePurchaseActionListener {
    void onOrderDetailOpen(MultiplePurchaseOrderDetailModel item);

    /**
     * Besides both models, this also passes shareIntro, ssuImg, settlePrice, price and saleNum as
     * strings.
     */
    void onGoodsSelected(MultiplePurchaseOrderDetailModel orderItem, MultiplePurchaseGoodsModel orderGoods, String shareIntro, String ssuImg, String settlePrice, String price, String saleNum);

    void onDialogConfirmed(String goodsType, String orderId, String remark);

    void onOrderTrack(MultiplePurchaseOrderDetailModel orderItem);

    void onAddressSelected(String firstTitle, String secondTitle, String thirdTitle);

    /**
     * onListEmpty, onRetry and onRefresh take no arguments, so the implementer works from its own
     * state.
     */
    void onListEmpty();

    void onRetry();

    void onRefresh();

    void onOrderCancelled(MultiplePurchaseOrderDetailModel data);

    void onOrderRefund(MultiplePurchaseOrderDetailModel data);

    void onOrderPay(MultiplePurchaseOrderDetailModel data);

    void onOrderDelete(MultiplePurchaseOrderDetailModel data);

    void onPhoneCall(String customerPhone);

    void onOrderReceive(MultiplePurchaseOrderDetailModel data);

    void onOrderConfirm(MultiplePurchaseOrderDetailModel data);

    void onOrderEvaluate(MultiplePurchaseOrderDetailModel data);

    void onOrderClose(MultiplePurchaseOrderDetailModel data);

    void onOrderAction(MultiplePurchaseOrderDetailModel data);

    void onOrderShare(MultiplePurchaseOrderDetailModel model, String shareTitle, String shareUrl, String shareDesc, String shareImg, String shareType);

    void onGoodsReturn(MultiplePurchaseOrderDetailModel orderItem, MultiplePurchaseGoodsModel orderGoods);

    void onGoodsRefund(MultiplePurchaseOrderDetailModel orderItem, MultiplePurchaseGoodsModel orderGoods);

    void onGoodsComment(MultiplePurchaseOrderDetailModel orderItem, MultiplePurchaseGoodsModel orderGoods);

    void onGoodsCopy(MultiplePurchaseOrderDetailModel orderItem, MultiplePurchaseGoodsModel orderGoods);

    void onMessageShown(String message);

    /**
     * Rather than receiving an event, the implementer supplies the CountdownView callback here.
     */
    CountdownView.CountdownCallback getCountdownCallback();

    /**
     * Prices and limits arrive as strings; redirectType is the only int argument here.
     */
    void onCouponClaimed(String couponId, int redirectType, String redirectApp, String redirectWeb, String assetsThreshold, String maxAmountLimit, String shareIntro, String goodCouponId);


    void onContactSeller(String mobile, String userId, String name);
}
