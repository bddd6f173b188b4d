/*
 * Order-list action row for closed and consumed orders that offers only a delete button.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

/**
 * 状态：已关闭 (5、6)、已核销 (3)
 */
public class CloseStatusView extends BaseOrderListStatusView {

    private TextView mDeleteOrderView;

    public CloseStatusView(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        super(context, model, orderActionListener);
    }

    @Override
    public void initView() {
        mDeleteOrderView = $(R.id.tv_delete_order);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_order_close;
    }

    @Override
    public void initData() {
        // Attached in initData, which runs from the base constructor after model and
        // mOrderActionListener are set; a click passes this row's model to deleteOrder.
        mDeleteOrderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOrderActionListener.deleteOrder(model);
            }
        });
    }
}
