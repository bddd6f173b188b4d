/*
 * Order-list action row for refunded and refund-failed orders with two buttons, delete and refund
 * detail, both routed through one onClick on this class.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

/**
 * 订单状态：已退款（9），退款失败（10）
 */
public class DeleteAndRefundDetailStatusView extends BaseOrderListStatusView implements View.OnClickListener {

    private TextView mDeleteRefund;

    private TextView mRefundDetail;

    public DeleteAndRefundDetailStatusView(Context context, GPOrderModel model,
            OrderActionListener orderActionListener) {
        super(context, model, orderActionListener);
    }

    @Override
    public void initView() {
        mDeleteRefund = $(R.id.tv_order_delete);
        mRefundDetail = $(R.id.tv_refund_detail);
        // Both buttons are wired here rather than in initData, which is left empty.
        mDeleteRefund.setOnClickListener(this);
        mRefundDetail.setOnClickListener(this);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_order_delete_and_refund_detail;
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id: delete calls deleteOrder and refund detail calls
        // refundDetail, each with this row's model; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_order_delete:
                mOrderActionListener.deleteOrder(model);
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
    }

}
