/*
 * Bottom bar for an order that is waiting for payment. getLayoutId supplies its layout, and
 * initViews finds the cancel button, pay button and countdown. bindData then wires them to model,
 * so it must run after initViews. Cancel forwards to onOrderRefund; pay forwards to
 * onOrderEvaluate only when the model's timeout stamp is non-zero. The countdown starts from that
 * stamp and writes each remaining time into the pay button's text.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

// 待支付订单底部布局
public class OrderWaitPayBottomView extends BaseOrderBottomView {
    public TextView cancelOrderView;
    public TextView goPayView;

    public CountdownView countDownView;

    public OrderWaitPayBottomView(Context context, MultiplePurchaseOrderDetailModel orderDetailModel, MultiplePurchaseActionListener listener) {
        super(context, orderDetailModel, listener);
    }

    @Override
    public void initViews() {
        // findViewById returns null for an ID missing from the layout, and bindData would then
        // throw on its first setOnClickListener.
        cancelOrderView = (TextView) findViewById(R.id.tv_cancel_order);
        goPayView = (TextView) findViewById(R.id.tv_go_pay);
        countDownView = (CountdownView) findViewById(R.id.tv_countDown);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_multiple_order_bottom_wait_pay;
    }

    /**
     * Binds clicks and starts the countdown. model is read below without a null check,
     * so it must be set by the time this runs.
     */
    @Override
    public void bindData() {
        cancelOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // model is read when the click happens, not when bindData runs.
                actionListener.onOrderRefund(model);
            }
        });

        goPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero timeout stamp makes the tap do nothing, matching the all-zero text set
                // below.
                if(model != null && model.getTimeOutStamp() != 0) {
                    actionListener.onOrderEvaluate(model);
                }
            }
        });

        countDownView.setOrderNo(model.getOrderNo());
        countDownView.start(model.getTimeOutStamp());
        // What happens when the countdown ends is decided by actionListener's callback, not by
        // this view.
        countDownView.setOnOrderCountdownEndListener(actionListener.getCountdownCallback());

        if(model.getTimeOutStamp() == 0) {
            // With a zero stamp the text is filled with 0, 0, 0 from a different string resource
            // than the live countdown uses.
            goPayView.setText(String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_wait_pay_tip), 0, 0, 0));
        }

        countDownView.setOnCountDownReturnTimeListener(new CountdownView.OnCountDownReturnTimeListener() {
            @Override
            public void onReturnTime(String hours, String minutes, String seconds) {
                // Each tick delivers hours, minutes and seconds as strings, which fill the
                // bottom-tip format.
                goPayView.setText(String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_wait_pay_bottom_tip), hours, minutes, seconds));
            }
        });
    }
}
