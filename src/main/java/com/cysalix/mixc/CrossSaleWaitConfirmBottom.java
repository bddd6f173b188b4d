/*
 * Bottom action bar for a cross-sale order awaiting receipt confirmation, built on
 * BaseOrderDetailView, which supplies the layout id, the view lookup and the model and listener
 * fields. bindData relies on the views that initViews looked up. The left button always reports a
 * refund click, while the right button's label and action depend on whether the order uses
 * logistics.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

public class CrossSaleWaitConfirmBottom extends BaseOrderDetailView {
    public TextView cancelOrderView;
    public TextView goPayView;
    public CountdownView countDownView;

    public CrossSaleWaitConfirmBottom(Context context, CrossSaleOrderDetailModel model, CrossSaleOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_cross_sale_order_bottom_wait_for_confirm_receive;
    }

    @Override
    public void initViews() {
        cancelOrderView = findViewById(com.melretec.groupbuy.R.id.tv_cancel_order);
        goPayView = findViewById(com.melretec.groupbuy.R.id.tv_go_pay);
        countDownView = findViewById(com.melretec.groupbuy.R.id.tv_countDown);
    }

    @Override
    public void bindData() {
        cancelOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel-order view reports onRefundClick, not onCancelClick.
                listener.onRefundClick(model);
            }
        });

        // With logistics, the right button shows the wait-for-receive label and calls
        // onCancelClick; without logistics, it shows the buy-again label and calls onPayClick.
        if (model.getEnableLogistics()) {
            goPayView.setText(com.melretec.groupbuy.R.string.cross_sale_status_wait_for_receive_confirm);
            goPayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored when model is null at click time.
                    if (model == null) {
                        return;
                    }
                    listener.onCancelClick(model);
                }
            });
        } else {
            goPayView.setText(com.melretec.groupbuy.R.string.multiple_purchase_order_buy_again_tip);
            goPayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model == null) {
                        return;
                    }
                    listener.onPayClick(model);
                }
            });
        }
    }
}
