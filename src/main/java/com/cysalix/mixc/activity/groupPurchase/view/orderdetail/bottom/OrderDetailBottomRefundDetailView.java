/*
 * Footer with one button that sends the order model to refundDetail. The factory uses it for
 * status 8.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 退款详情
 */
public class OrderDetailBottomRefundDetailView extends BaseOrderListStatusView implements View.OnClickListener {
    public OrderDetailBottomRefundDetailView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
        super(context, model,orderActionListener);
    }

    @Override
    public void initView() {
        // This view is the listener for its only button.
        $(R.id.tv_apply_refund).setOnClickListener(this);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gpgood_order_detail_bottom_refund_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Although the id is tv_apply_refund, the click calls refundDetail; this footer never
            // calls applyRefund.
            case R.id.tv_apply_refund:
                mOrderActionListener.refundDetail(model);
                break;
            default:
                break;
        }
    }
}
