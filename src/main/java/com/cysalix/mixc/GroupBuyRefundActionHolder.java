/*
 * An order-detail bottom view with two text buttons. getLayoutId supplies the layout, initViews
 * finds the apply-refund and cancel-refund views, and bindData wires their clicks to the action
 * listener with the current model. bindData uses fields that only initViews sets.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class GroupBuyRefundActionHolder extends BaseOrderBottomView {

    public TextView applyRefundView;
    public TextView cancelRefundView;

    public GroupBuyRefundActionHolder(Context context, MultiplePurchaseOrderDetailModel dataInfo,
            MultiplePurchaseActionListener listener) {
        super(context, dataInfo, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_detail_cancel_apply_refund;
    }

    @Override
    public void initViews() {
        applyRefundView = (TextView)findViewById(com.melretec.groupbuy.R.id.tv_apply_refund);
        cancelRefundView = (TextView)findViewById(com.melretec.groupbuy.R.id.tv_cancel_refund);
    }

    @Override
    public void bindData() {

        applyRefundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the apply-refund view reports onOrderTrack with the model.
                actionListener.onOrderTrack(model);
            }
        });

        cancelRefundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the cancel-refund view reports onOrderClose with the model.
                actionListener.onOrderClose(model);
            }
        });

    }
}
