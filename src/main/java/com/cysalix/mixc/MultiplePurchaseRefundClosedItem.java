/*
 * Order detail view for a group-buying order whose refund is closed; it reuses
 * CancelledOrderDetailView and only replaces the status text with the
 * multiple_purchase_order_all_refund_closed string.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 已关闭
 */
public class MultiplePurchaseRefundClosedItem extends CancelledOrderDetailView {

    public MultiplePurchaseRefundClosedItem(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener actionListener) {
        super(context, model, actionListener);
    }

    @Override
    public String getStatusText() {
        return ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.multiple_purchase_order_all_refund_closed);
    }
}
