/*
 * Bottom bar of a closed or cancelled order's detail: inflates the closed-order layout and wires
 * its delete button. There are no views to keep, so initViews is empty, and bindData uses the
 * model and actionListener inherited from the base view.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 已关闭、已取消订单的底部：删除订单（交给 onOrderPay，页面先问一句再删）。
 */
public class OrderStatusBottomView extends BaseOrderBottomView {

    public OrderStatusBottomView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_bottom_closed;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindData() {
        findViewById(com.melretec.groupbuy.R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is passed on as onOrderPay with the whole detail model; what happens next
                // is up to the listener.
                actionListener.onOrderPay(model);
            }
        });
    }
}
