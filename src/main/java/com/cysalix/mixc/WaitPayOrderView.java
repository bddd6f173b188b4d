/*
 * Action bar for an order that is waiting for payment. It names its groupbuy layout for
 * BaseOrderActionView to use, and in bindListeners it wires the layout's two buttons to the shared
 * listener, passing along the order model given at construction.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

/**
 * 待付款订单：取消订单（选择取消原因）、去支付
 */
public class WaitPayOrderView extends BaseOrderActionView {

    public WaitPayOrderView(Context context, MultiplePurchaseOrderModel model, MultiplePurchaseOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        // The layout comes from the groupbuy module's resources, not this package's R.
        return com.melretec.groupbuy.R.layout.view_multiple_order_list_wait_pay;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
        findViewById(com.melretec.groupbuy.R.id.tv_cancel_order).setOnClickListener(v -> listener.onQrCodeClick(model));
        findViewById(com.melretec.groupbuy.R.id.tv_go_pay).setOnClickListener(v -> listener.onCommentClick(model));
    }
}
