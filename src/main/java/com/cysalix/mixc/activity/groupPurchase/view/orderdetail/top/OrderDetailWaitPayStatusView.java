/*
 * Order-detail header for unpaid orders: it shows the amount due and the payment deadline, each
 * formatted through a string resource.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.top;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;
import com.cysalix.mixc.utils.DateUtil;

/**
 * 订单详情顶部状态：待付款
 */
public class OrderDetailWaitPayStatusView extends BaseOrderDetailStatusView {

    private TextView sumTotalAmountTv;


    private TextView timeOutStampTv;

    public OrderDetailWaitPayStatusView(Context context, OrderDetailInfoResultData model) {
        super(context, model);
    }

    @Override
    public int getResouceId() {
        return R.layout.layout_order_detail_wait_pay_top_view;
    }

    @Override
    public void initView() {
        sumTotalAmountTv = $(R.id.tv_sum_total_amount);
        timeOutStampTv = $(R.id.tv_time_out_stamp);
    }

    @Override
    public void initData() {
        sumTotalAmountTv.setText(getContext().getString(R.string.gpgood_order_need_pay, model.getSumTotalAmount()));
        // The deadline comes from the order's timeout stamp, turned into text by
        // DateUtil.getTimeXXMXXS.
        timeOutStampTv.setText(getContext().getString(R.string.gpgood_order_detail_pay_end_time, DateUtil.getTimeXXMXXS(model.getTimeOutStamp())));
        // The deadline text is always filled but made visible only for type 1; for other types it
        // keeps whatever visibility the layout gives it.
        if (model.getType() == 1) {
            timeOutStampTv.setVisibility(View.VISIBLE);
        }
    }
}
