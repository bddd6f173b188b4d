/*
 * Shows an order's delivery-way label in a single text view, bound once at construction.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.widget.TextView;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class LogisticTypeInfoView extends BaseCommonView {
    private TextView valueText;
    private MultiplePurchaseOrderDetailModel order;

    public LogisticTypeInfoView(Context context, MultiplePurchaseOrderDetailModel order) {
        super(context);
        this.order = order;
        // Binding runs after order is assigned, and valueText must already have been set by
        // initViews during super(context). A null order leaves the text as the layout defines it.
        bindDeliveryWay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_logistic_type_info;
    }

    @Override
    public void initViews() {
        valueText = findViewById(R.id.tv_order_value);
    }

    private void bindDeliveryWay() {
        if (order != null) {
            valueText.setText(order.getDeliveryWayLabel());
        }
    }
}
