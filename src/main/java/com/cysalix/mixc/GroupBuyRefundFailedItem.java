/*
 * Cancelled-order detail view for a group-buy order that keeps all of its parent's behaviour
 * except the status text.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class GroupBuyRefundFailedItem extends CancelledOrderDetailView {

    public GroupBuyRefundFailedItem(Context context, MultiplePurchaseOrderDetailModel orderData,
                                    MultiplePurchaseActionListener listener) {
        super(context, orderData, listener);
    }

    @Override
    public String getStatusText() {
        // The text comes from the group-buy module's refund-failed string resource, looked up
        // through this view's context.
        return ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_refund_fail);
    }
}
