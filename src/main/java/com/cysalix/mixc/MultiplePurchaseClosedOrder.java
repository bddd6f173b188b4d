/*
 * A cross-sale order item that reuses CrossSaleOrderBaseItem unchanged, except that its tip text
 * comes from the multiple_purchase_order_over_time_closed string resource.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

public class MultiplePurchaseClosedOrder extends CrossSaleOrderBaseItem {

    public MultiplePurchaseClosedOrder(Context context, CrossSaleOrderDetailModel model, CrossSaleOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public String getTipText() {
        return getContext().getResources().getString(com.melretec.groupbuy.R.string.multiple_purchase_order_over_time_closed);
    }
}
