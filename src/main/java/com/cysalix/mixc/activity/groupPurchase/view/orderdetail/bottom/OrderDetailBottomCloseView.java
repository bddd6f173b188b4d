/*
 * Footer for a closed order. Its one button, tv_cancel, sends the model to cancelOrder, the same
 * action as the cancel footer but from its own layout.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 关闭，点击取消订单
 */
public class OrderDetailBottomCloseView extends BaseOrderListStatusView implements View.OnClickListener {
    public OrderDetailBottomCloseView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
        super(context, model,orderActionListener);
    }

    @Override
    public void initView() {
        $(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Left empty; the footer's only behaviour is the click wired in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gpgood_order_detail_bottom_close;
    }

    @Override
    public void onClick(View view) {
        // Only tv_cancel maps to an action; every other id falls through to the empty default.
        switch (view.getId()){
            case R.id.tv_cancel:
                mOrderActionListener.cancelOrder(model);
                break;
            default:
                break;
        }
    }
}
