/*
 * Order-list action row for orders awaiting consumption, with an apply-refund button and a
 * tappable consume-code area.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

/**
 * 状态：待消费 (2)
 */
public class WaitConsumeStatusView extends BaseOrderListStatusView {

    private TextView mApplyRefund;

    private RelativeLayout mConsumeCode;

    public WaitConsumeStatusView(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        super(context, model, orderActionListener);
    }

    @Override
    public void initView() {
        mApplyRefund = $(R.id.tv_apply_refund);

        mConsumeCode = $(R.id.layout_qrcode);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_order_wait_consume;
    }

    @Override
    public void initData() {

        // Type 1 hides the refund button with INVISIBLE, which keeps its space so the rest of the
        // row does not move; other types show it.
        if (model.getType() == 1) {
            mApplyRefund.setVisibility(View.INVISIBLE);
        } else {
            mApplyRefund.setVisibility(View.VISIBLE);

        }

        // The handler is attached even when the button is invisible, but an invisible view
        // receives no touches, so it fires only for visible buttons.
        mApplyRefund.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mOrderActionListener.applyRefund(model);
            }

        });

        // Tapping the code area hands this row's model to consumeCode.
        mConsumeCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mOrderActionListener.consumeCode(model);
            }

        });
    }

}
