/*
 * Builds the bottom bar of an order-detail screen from a fixed layout. initViews finds the cancel
 * button, pay button and countdown view by id and stores them in public fields. bindListeners then
 * attaches click handlers to the two buttons, so it depends on those fields having been set first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class CrossSaleOrderBottomView extends BaseOrderDetailHolder {

    public TextView payButton;

    public CountdownView countDownView;

    public TextView cancelButton;

    public CrossSaleOrderBottomView(Context context,
                                    MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the three ids that initViews looks up, or findView has nothing
        // to return for them.
        return com.melretec.groupbuy.R.layout.view_cross_sale_order_bottom_wait_for_confirm_receive;
    }


    @Override
    public void initViews() {
        cancelButton = findView(com.melretec.groupbuy.R.id.tv_cancel_order);
        payButton = findView(com.melretec.groupbuy.R.id.tv_go_pay);
        countDownView = findView(com.melretec.groupbuy.R.id.tv_countDown);
    }

    @Override
    public void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderModel and listener come from the base holder. A null orderModel makes the
                // click do nothing, so the listener is never called with null.
                if (null == orderModel) return;
                listener.onOrderCancelled(orderModel);
            }
        });
    }
}
