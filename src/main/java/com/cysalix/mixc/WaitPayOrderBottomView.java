/*
 * Bottom bar for an order awaiting payment, with cancel and pay buttons and a countdown to the
 * payment deadline. The base holder supplies order, listener and findView. initView must run
 * before bindListeners, which wires the buttons, starts the countdown and rewrites the pay button
 * text with the hours, minutes and seconds left on each tick.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 等待付款订单底部布局
 */
public class WaitPayOrderBottomView extends BaseOrderDetailHolder {
    public TextView cancelButton;  // 取消订单按钮
    public TextView payButton;     // 去付款按钮
    public CountdownView countdownView;
    public WaitPayOrderBottomView(Context context, MultiplePurchaseOrderDetailModel order, MultiplePurchaseActionListener listener) {
        super(context, order, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_cross_sale_order_bottom_wait_pay;
    }

    @Override
    public void initView() {
        cancelButton = (TextView) findView(com.melretec.groupbuy.R.id.tv_cancel_order);
        payButton = (TextView) findView(com.melretec.groupbuy.R.id.tv_go_pay);
        countdownView = (CountdownView) findView(com.melretec.groupbuy.R.id.tv_countDown);
    }

    @Override
    public void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the cancel button is reported through onOrderRefund.
                listener.onOrderRefund(order);
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 订单为空或超时时间为0时不响应支付
                if (order == null || order.getTimeOutStamp() == 0L) {
                    return;
                }
                // A tap on the pay button is reported through onOrderEvaluate.
                listener.onOrderEvaluate(order);
            }
        });

        // Unlike the pay handler, this code reads order with no null check, so bindListeners needs
        // a non-null order.
        countdownView.setOrderNo(order.getOrderNo());
        countdownView.start(order.getTimeOutStamp());
        countdownView.setOnOrderCountdownEndListener(listener.getCountdownCallback());
        // A zero timeout shows 0 hours, minutes and seconds on the pay button, and the pay handler
        // ignores taps in this case.
        if(order.getTimeOutStamp() == 0L){
            payButton.setText(String.format(ResourceUtils.getString(getContext(),
                    com.melretec.groupbuy.R.string.multiple_purchase_order_wait_pay_bottom_tip),"0","0","0"));
        }
        // Each tick writes the returned time into the pay button through the same format string,
        // so the button also serves as the countdown label.
        countdownView.setOnCountDownReturnTimeListener(new CountdownView.OnCountDownReturnTimeListener() {
            @Override
            public void onReturnTime(String hour, String minute, String seconds) {
                payButton.setText(String.format(ResourceUtils.getString(getContext(),
                        com.melretec.groupbuy.R.string.multiple_purchase_order_wait_pay_bottom_tip),hour,minute,seconds));
            }
        });
    }
}
