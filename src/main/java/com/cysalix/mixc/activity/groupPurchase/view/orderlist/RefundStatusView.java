/*
 * Order-list action row for orders in refund: one button cancels the refund, and the other opens
 * its details.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

/**
 * 状态：退款中 (7)
 */
public class RefundStatusView extends BaseOrderListStatusView implements View.OnClickListener {

    private TextView mCancelRefund;

    private TextView mRefundDetail;

    public RefundStatusView(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        super(context, model, orderActionListener);
    }

    @Override
    public void initView() {
        // The cancel button reuses the tv_apply_refund id, so onClick must match that id to reach
        // cancelRefund.
        mCancelRefund = $(R.id.tv_apply_refund);
        mRefundDetail = $(R.id.tv_refund_detail);
        mCancelRefund.setOnClickListener(this);
        mRefundDetail.setOnClickListener(this);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_order_refund;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_refund:
                mOrderActionListener.cancelRefund(model);
                break;

            case R.id.tv_refund_detail:
                mOrderActionListener.refundDetail(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Status 8 hides the cancel button but keeps its space with INVISIBLE; 7, 9 and 10 show
        // it; any other status leaves the layout's default visibility.
        if (model.getStatus() == 8) {
            mCancelRefund.setVisibility(View.INVISIBLE);
        } else if (model.getStatus() == 7 || model.getStatus() == 9 || model.getStatus() == 10) {
            mCancelRefund.setVisibility(View.VISIBLE);
        }
    }
}
