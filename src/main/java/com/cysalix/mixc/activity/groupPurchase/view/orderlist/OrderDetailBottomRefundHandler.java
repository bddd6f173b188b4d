/*
 * Order-list action row for status 8 with a single button; it keeps the base's empty initData and
 * wires its click in initView.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

/**
 *
 *
 * 状态：(8)
 */
public class OrderDetailBottomRefundHandler extends BaseOrderListStatusView implements View.OnClickListener {

    public OrderDetailBottomRefundHandler(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        super(context, model, orderActionListener);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gbgood_order_detail_bottom_refund_handle;
    }

    @Override
    public void initView() {
        $(R.id.tv_apply_refund).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on tv_apply_refund calls refundDetail with this row's model; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_apply_refund:
                mOrderActionListener.refundDetail(model);
                break;
            default:
                break;

        }
    }
}
