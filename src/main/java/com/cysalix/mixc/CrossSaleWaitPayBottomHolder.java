/*
 * Bottom bar for a cross-sale order awaiting payment. It inflates its layout, binds the cancel and
 * pay buttons to the shared order listener, and drives a countdown whose ticks rewrite the pay
 * button text. initViews must run before bindData, because bindData uses the three views that
 * initViews looks up. When the countdown ends, the listener's countdown callback is notified.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

/**
 * 待付款
 */

public class CrossSaleWaitPayBottomHolder extends BaseOrderDetailView {

    public TextView cancelOrderText;

    public TextView payText;

    public CountdownView countdownView;


    public CrossSaleWaitPayBottomHolder(Context context, CrossSaleOrderDetailModel model, CrossSaleOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cross_sale_order_bottom_wait_pay;
    }

    @Override
    public void initViews() {
        cancelOrderText = (TextView) findViewById(R.id.tv_cancel_order);
        payText = (TextView) findViewById(R.id.tv_go_pay);
        countdownView = (CountdownView) findViewById(R.id.tv_countDown);
    }

    @Override
    public void bindData() {
        cancelOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping cancel hands the model to the listener's onShareClick.
                listener.onShareClick(model);
            }
        });

        payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay is ignored when the model is null or its timeout stamp is 0. A stamp of 0 is
                // also the case that fills the pay label with zero time below.
                if (model == null || model.getTimeOutStamp() == 0) {
                    return;
                }
                listener.onConfirmClick(model);
            }
        });

        countdownView.setOrderNo(model.getOrderNo());
        countdownView.start(model.getTimeOutStamp());

        countdownView.setOnOrderCountdownEndListener(listener.getCountdownCallback());//倒计时结束后的回调

        // A zero stamp fills the pay label once with "0", "0", "0" for hours, minutes and seconds.
        if (model.getTimeOutStamp() == 0) {
            payText.setText(String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_wait_pay_bottom_tip), "0", "0", "0"));
        }

        countdownView.setOnCountDownReturnTimeListener(new CountdownView.OnCountDownReturnTimeListener() {
            @Override
            public void onReturnTime(String hour, String minute, String second) {
                // Each tick formats the same tip string with the hour, minute and second strings
                // the countdown returns, so the pay button shows the time remaining.
                payText.setText(String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_wait_pay_bottom_tip), hour, minute, second));
            }
        });

    }

}
