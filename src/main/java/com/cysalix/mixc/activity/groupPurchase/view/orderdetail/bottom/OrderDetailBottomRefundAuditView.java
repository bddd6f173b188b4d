/*
 * Footer for an order whose refund is under review. Its two buttons route through onClick to the
 * order listener, one to withdraw the refund and one to open its details.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 退款审核
 */
public class OrderDetailBottomRefundAuditView extends BaseOrderListStatusView implements View.OnClickListener{
    public OrderDetailBottomRefundAuditView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
        super(context, model,orderActionListener);
    }

    @Override
    public void initView() {
        // Both buttons share this view as their listener.
        $(R.id.tv_delete_order).setOnClickListener(this);
        $(R.id.tv_refund_detail).setOnClickListener(this);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gpgood_order_detail_bottom_refund_audit;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The tv_delete_order button here calls cancelRefund, not deleteOrder, so the same id
            // leads to a different action than in the refund-complete footer.
            case R.id.tv_delete_order:
                mOrderActionListener.cancelRefund(model);
                break;
            // Opens the refund details with the same model.
            case R.id.tv_refund_detail:
                mOrderActionListener.refundDetail(model);
                break;
            default:
                break;
        }
    }

}
