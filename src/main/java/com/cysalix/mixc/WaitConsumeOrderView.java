/*
 * Supplies one order action view: its layout id, one text view, and a click handler on that view.
 * The click calls the listener's onShareClick with the order model. bindListeners dereferences
 * checkDetailView, so initViews must have run first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

/**
 * 待核销订单视图
 */
public class WaitConsumeOrderView extends BaseOrderActionView {
    public TextView checkDetailView;

    public WaitConsumeOrderView(Context context, MultiplePurchaseOrderModel model, MultiplePurchaseOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_multiple_order_wait_consume;
    }

    @Override
    public void initViews() {
        checkDetailView = (TextView) findViewById(R.id.tv_check_detail);
    }

    @Override
    public void bindListeners() {
        checkDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(model);
            }
        });
    }
}
