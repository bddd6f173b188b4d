/*
 * Shows a group-buy order in its closed state. It passes the context, order model and action
 * listener straight to CancelledOrderDetailView and replaces only the status text, which becomes
 * the closed-order string resource.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 团购订单-已关闭
 */
public class ClosedMultiplePurchaseOrderViewHolder extends CancelledOrderDetailView {

    public ClosedMultiplePurchaseOrderViewHolder(Context context, MultiplePurchaseOrderDetailModel multiplePurchaseOrderDetailModel, MultiplePurchaseActionListener multiplePurchaseActionListener) {
        super(context, multiplePurchaseOrderDetailModel, multiplePurchaseActionListener);
    }

    @Override
    public String getStatusText() {
        return ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_cancel_order_closed);
    }
}
