/*
 * An order action view whose text view, when tapped, passes the order model it was built with to
 * the listener's onPayClick.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

public class ConfirmReceiveView extends BaseOrderActionView {
    public TextView confirmReceiveView;

    public ConfirmReceiveView(Context context, MultiplePurchaseOrderModel model, final MultiplePurchaseOrderListener listener) {
        super(context, model, listener);
    }

    /**
     * Static accessors for the inherited model and listener fields; the click handler reaches both
     * through them.
     */
    public static MultiplePurchaseOrderModel modelOf(ConfirmReceiveView view) {
        return view.model;
    }

    public static MultiplePurchaseOrderListener listenerOf(ConfirmReceiveView view) {
        return view.listener;
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_confirm_receive;
    }

    @Override
    public void initViews() {
        this.confirmReceiveView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_confirm_receive);
    }


    @Override
    public void bindListeners() {
        // Needs initViews to have run first, since it dereferences confirmReceiveView.
        this.confirmReceiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmReceiveView.listenerOf(ConfirmReceiveView.this).onPayClick(ConfirmReceiveView.modelOf(ConfirmReceiveView.this));
            }
        });
    }
}
