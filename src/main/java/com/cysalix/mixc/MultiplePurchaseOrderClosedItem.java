/*
 * Closed-order item that supplies only its closed text, the cancelled-order-closed string from the
 * group-buy resources. The rest of its construction and layout come from MultipleOrderClosedTop.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class MultiplePurchaseOrderClosedItem extends MultipleOrderClosedTop {
    public MultiplePurchaseOrderClosedItem(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        super(context, orderDetail, listener);
    }

    @Override
    public String getClosedText() {
        // Read from the view's own context each time the text is requested.
        return ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.multiple_purchase_order_cancel_order_closed);
    }
}
