/*
 * Builds a vertical LinearLayout in code for an order's goods. Each good adds a
 * MultiplePurchaseOrderSubItem row, followed by one CommodityItemView row per commodity of that
 * good, all in list order.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.melretec.groupbuy.model.CommodityTypeItemModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 配送订单详情的商品：每件商品一行（同订单详情的商品行），其下每种配送状态一行（数量、状态，退款、退货、物流等操作）
 */
public class OrderDetailGoodsView {
    private LinearLayout view;

    public OrderDetailGoodsView(Context context, MultiplePurchaseOrderDetailModel order, MultiplePurchaseActionListener listener) {
        if (order.getGoods() == null || order.getGoods().isEmpty()) {
            return;
        }
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < order.getGoods().size(); i++) {
            MultiplePurchaseGoodsModel goods = order.getGoods().get(i);
            // The second argument is true only for the last good, at index size minus 1. With
            // three goods, only index 2 is flagged.
            view.addView(new MultiplePurchaseOrderSubItem(context, i == order.getGoods().size() - 1, goods, order.getType(),
                    order.getCurrency()).getView());
            // A good whose commodities list is null still gets its own row, but no status rows
            // beneath it.
            if (goods.getCommodities() != null) {
                for (CommodityTypeItemModel commodity : goods.getCommodities()) {
                    view.addView(new CommodityItemView(context, order, goods, commodity, listener).getView());
                }
            }
        }
    }

    /** Null when the order has no goods. */
    public View getView() {
        return view;
    }
}
