/*
 * Footer for an order awaiting payment, with cancel and pay buttons that both route through this
 * view's onClick to the order listener. initData starts a countdown only for type 1 orders.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;
import com.cysalix.mixc.view.CountdownView;

/**
 * 支付
 */
public class OrderDetailBottomPayView extends BaseOrderListStatusView implements View.OnClickListener{
    /**
     * Countdown from the app's own view package, started with the order's timeout stamp.
     */
    private CountdownView mCountdownView;
    public OrderDetailBottomPayView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
        super(context, model,orderActionListener);
    }

    @Override
    public void initView() {
        $(R.id.tv_cancel_order).setOnClickListener(this);
        $(R.id.tv_pay_order).setOnClickListener(this);
        mCountdownView = $(R.id.tv_countDown);
    }

    @Override
    public void initData() {
        startCountDown();
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gpgood_order_detail_bottom_pay;
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(){
        // Type 1 shows the countdown; any other type hides it and never starts it.
        if(model.getType() == 1) {
            mCountdownView.setVisibility(View.VISIBLE);
            // The stamp is passed as is, with no unit conversion, unlike the seconds-based
            // group-purchase countdowns.
            mCountdownView.start(model.getTimeOutStamp());
        }else {
            mCountdownView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel and pay share one listener; the id decides whether cancelOrder or payOrder
        // receives the model.
        switch (view.getId()){
            case R.id.tv_cancel_order:
                mOrderActionListener.cancelOrder(model);
                break;
            case R.id.tv_pay_order:
                mOrderActionListener.payOrder(model);
                break;
            default:
                break;
        }
    }
}
