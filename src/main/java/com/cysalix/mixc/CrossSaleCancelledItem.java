/*
 * A cross-sale order item whose status text comes from a groupbuy string resource; everything else
 * is inherited from CrossSaleOrderBaseItem.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

public class CrossSaleCancelledItem extends CrossSaleOrderBaseItem {

    public CrossSaleCancelledItem(Context context, CrossSaleOrderDetailModel model, CrossSaleOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public String getStatusText() {
        return ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.multiple_purchase_order_cancel_order_closed);
    }
}
