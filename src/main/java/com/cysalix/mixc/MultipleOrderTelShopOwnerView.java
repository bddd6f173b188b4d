/*
 * Order action view that inflates its own layout, finds the check-detail text view and forwards
 * taps on it to the order listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

/**
 * 订单联系店长的操作视图
 */
public class MultipleOrderTelShopOwnerView extends BaseOrderActionView {

    public TextView checkDetailView;

    public MultipleOrderTelShopOwnerView(Context context, MultiplePurchaseOrderModel model,
        MultiplePurchaseOrderListener callback) {
        super(context, model, callback);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_tel_shop_owner;
    }

    @Override
    public void initViews() {
        checkDetailView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_check_detail);
    }

    @Override
    public void bindListeners() {
        // Uses checkDetailView, so initViews must have run before this or the call throws
        // NullPointerException.
        checkDetailView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the inherited order model to onCopyCodeClick on the inherited listener.
                listener.onCopyCodeClick(model);
            }
        });
    }

}
