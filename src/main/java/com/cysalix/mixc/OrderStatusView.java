/*
 * Action row of a closed order in the order list: inflates the closed-order layout and wires its
 * only button. No view is kept, so initViews is empty.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

/**
 * 已关闭订单：删除订单
 */
public class OrderStatusView extends BaseOrderActionView {

    public OrderStatusView(Context context, MultiplePurchaseOrderModel model, MultiplePurchaseOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_list_closed;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
        // The delete button reports through onRefundClick, passing the list item's model.
        findViewById(com.melretec.groupbuy.R.id.tv_delete_order).setOnClickListener(v -> listener.onRefundClick(model));
    }
}
