/*
 * Order-list action row for unpaid orders: a cancel control, a pay area and, for type 1 orders, a
 * countdown to the payment deadline.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;
import com.melretec.basecommonlib.view.CountdownView;

/**
 * 状态：待付款 (1)
 */
public class WaitPayStatusView extends BaseOrderListStatusView {

    private TextView mDeleteOrderView;

    private LinearLayout mPayLayout;

    /**
     * Countdown widget from the shared library, shown and started only for type 1 orders.
     */
    private CountdownView mCountdownView;

    public WaitPayStatusView(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        super(context, model, orderActionListener);
    }

    @Override
    public void initView() {
        mDeleteOrderView = $(R.id.tv_delete_order);
        mCountdownView = $(R.id.tv_countDown);
        mPayLayout = $(R.id.layout_pay);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_order_wait_pay;
    }

    @Override
    public void initData() {
        // Despite its field name, this control calls cancelOrder, not deleteOrder, with this row's
        // model.
        mDeleteOrderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                mOrderActionListener.cancelOrder(model);
            }
        });

        // Tapping anywhere in the pay area calls payOrder with this row's model.
        mPayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOrderActionListener.payOrder(model);
            }

        });

        // Only type 1 orders get the countdown: it is shown, given the order number and started
        // from the order's timeout stamp. Other types hide it with GONE so it takes no space.
        if (model.getType() == 1) {
            mCountdownView.setVisibility(View.VISIBLE);
            mCountdownView.setOrderNo(model.getOrderNo());
            mCountdownView.start(model.getTimeOutStamp());
        } else {
            mCountdownView.setVisibility(View.GONE);
        }

    }

}
