/*
 * Footer with one cancel button that passes the order model to cancelOrder. It does not override
 * initData, so whatever the base class supplies there runs unchanged.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 取消订单
 */
public class OrderDetailBottomCancelOrderView extends BaseOrderListStatusView implements View.OnClickListener {
    public OrderDetailBottomCancelOrderView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
        super(context, model,orderActionListener);
    }

    @Override
    public void initView() {
        // This view is the listener, so the id switch in onClick decides the action.
        $(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gpgood_order_detail_bottom_cancel_order;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any id other than tv_cancel do nothing.
        switch (view.getId()){
            case R.id.tv_cancel:
                mOrderActionListener.cancelOrder(model);
                break;
            default:
                break;
        }
    }
}
