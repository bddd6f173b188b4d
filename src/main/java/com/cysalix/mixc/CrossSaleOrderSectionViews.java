/*
 * Static factories that each build one block of the cross-sale order detail page from the order
 * model. The store and logistics blocks return null when the order lacks that data, so the caller
 * must check before adding them. The store and logistics blocks are built with
 * CrossSaleOrderDetailViewBuilder as a label and value item, and the details block is delegated to
 * CrossSaleLogisticsHolder.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.view.View;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CorssSaleOrderDetailLogisticModel;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

/**
 * 搭配购订单详情页的几块：店铺一行、收货信息（可改地址）、最新一条物流。没有内容的一块为 null。
 */
public class CrossSaleOrderSectionViews {

    /**
     * Returns null when the order has no shop info.
     */
    public static View createStoreView(Activity activity, CrossSaleOrderDetailModel order, CrossSaleOrderListener listener) {
        if (order.getShopInfo() == null) {
            return null;
        }
        View view = new CrossSaleOrderDetailViewBuilder(activity).createInfoItem(activity.getString(R.string.cross_sale_shop), order.getShopInfo().getShopName());
        view.setOnClickListener(v -> ToastHelper.show(String.format(UrlConstants.SHOP_URL_FORMAT, order.getShopInfo().getShopId())));
        return view;
    }

    public static View createDetailsView(Activity activity, CrossSaleOrderDetailModel order, CrossSaleOrderListener listener) {
        // Never returns null by itself. What the block contains is decided by
        // CrossSaleLogisticsHolder.
        return new CrossSaleLogisticsHolder(activity, order, listener).getView();
    }

    public static View createExpressView(Activity activity, CrossSaleOrderDetailModel order) {
        CorssSaleOrderDetailLogisticModel newest = order.getNewestLogisticInfo();
        if (newest == null) {
            return null;
        }
        // The value is two lines: the logistics text, then its time reformatted by
        // DateFormats.formatDotDateTimeFromDateTime.
        return new CrossSaleOrderDetailViewBuilder(activity).createInfoItem(activity.getString(R.string.cross_sale_logistics),
                newest.getContext() + "\n" + DateFormats.formatDotDateTimeFromDateTime(newest.getTime()));
    }
}
