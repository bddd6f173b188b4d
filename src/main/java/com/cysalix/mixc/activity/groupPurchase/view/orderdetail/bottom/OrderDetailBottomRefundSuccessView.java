/*
 * Footer for orders whose refund has completed, statuses 9 and 10 in the factory. It has a delete
 * button and a refund-detail button, both dispatched by id in onClick.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 退款完成
 */
public class OrderDetailBottomRefundSuccessView extends BaseOrderListStatusView implements View.OnClickListener{
    public OrderDetailBottomRefundSuccessView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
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
        return R.layout.view_gpgood_order_detail_bottom_refund_suc;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Here tv_delete_order calls deleteOrder, whereas the refund-audit footer maps the
            // same id to cancelRefund.
            case R.id.tv_delete_order:
                mOrderActionListener.deleteOrder(model);
                break;
            case R.id.tv_refund_detail:
                mOrderActionListener.refundDetail(model);
                break;
            default:
                break;
        }
    }
}
