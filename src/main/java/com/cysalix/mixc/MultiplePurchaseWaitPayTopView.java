/*
 * Shows the awaiting-payment header of a multiple-purchase order detail. It drives a CountdownView
 * from the order's timeout stamp and copies each returned hour, minute and second into a formatted
 * tip text. initViews must run before bindData, because bindData uses both views that initViews
 * looks up.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class MultiplePurchaseWaitPayTopView extends BaseOrderBottomView {
    public TextView countDownTimeText;
    public CountdownView countDownView;

    public MultiplePurchaseWaitPayTopView(Context context, MultiplePurchaseOrderDetailModel orderModel, MultiplePurchaseActionListener actionListener) {
        super(context, orderModel, actionListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_multiple_order_detail_top_wait_pay;
    }

    @Override
    public void initViews() {
        countDownTimeText = (TextView) findViewById(R.id.tv_count_down_time);
        countDownView = (CountdownView) findViewById(R.id.tv_countDown);
    }

    @Override
    public void bindData() {
        countDownView.start(model.getTimeOutStamp());
        // A zero stamp writes zeros into the tip directly. The zeros are ints while ticks pass
        // strings, so the format's specifiers must accept both.
        if (model.getTimeOutStamp() == 0) {
            countDownTimeText.setText(String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_wait_pay_tip), 0, 0,0));
        }

        //倒计时
        countDownView.setOnCountDownReturnTimeListener(new CountdownView.OnCountDownReturnTimeListener() {
            @Override
            public void onReturnTime(String hour, String minute, String second) {
                countDownTimeText.setText(String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_wait_pay_tip), hour, minute, second));
            }

            @Override
            public void onReturnTimeValues(int year, int month, int day, int hour) {
                // Delegates the unused values callback to CountDownReturnTimeListenerDefaults.
                CountDownReturnTimeListenerDefaults.onReturnTimeValues(this, year, month, day, hour);
            }
        });
    }
}
