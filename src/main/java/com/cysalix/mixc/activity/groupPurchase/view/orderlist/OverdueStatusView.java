/*
 * Order-list action row for expired orders: delete is always offered, and apply refund depends on
 * the order type.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

/**
 * 状态：已过期 (4)
 */
public class OverdueStatusView extends BaseOrderListStatusView implements View.OnClickListener {

    private TextView mDeleteView;

    private TextView mApplyRefund;

    public OverdueStatusView(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        super(context, model, orderActionListener);
    }

    @Override
    public void initView() {
        mDeleteView = $(R.id.tv_delete_order);
        mApplyRefund = $(R.id.tv_apply_refund);
        mDeleteView.setOnClickListener(this);
        mApplyRefund.setOnClickListener(this);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_order_overdue;
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by id: apply refund goes to applyRefund and delete to deleteOrder, both
        // with this row's model; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_apply_refund:
                mOrderActionListener.applyRefund(model);
                break;
            case R.id.tv_delete_order:
                mOrderActionListener.deleteOrder(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Type 1 orders hide the refund button with GONE so it takes no space; every other type
        // shows it. This relies on initView having bound both buttons before the base constructor
        // calls initData.
        if (model.getType() == 1) {
            mApplyRefund.setVisibility(View.GONE);
        } else {
            mApplyRefund.setVisibility(View.VISIBLE);
        }

    }
}
