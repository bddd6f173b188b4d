/*
 * Footer with a single apply-refund button. The view itself is the click handler and sends the
 * order model to applyRefund on the shared order listener.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 申请退款
 */
public class OrderDetailBottomApplyRefundView extends BaseOrderListStatusView implements View.OnClickListener {
    public OrderDetailBottomApplyRefundView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
        super(context, model,orderActionListener);
    }

    @Override
    public void initView() {
        $(R.id.tv_apply_refund).setOnClickListener(this);

    }

    /**
     * Does nothing; the footer shows no data, and its only behaviour is the click target wired in
     * initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gpgood_order_detail_bottom_apply_refund;
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; any id other than tv_apply_refund is ignored.
        switch (view.getId()){
            case R.id.tv_apply_refund:
                mOrderActionListener.applyRefund(model);
                break;
            default:
                break;
        }
    }
}
