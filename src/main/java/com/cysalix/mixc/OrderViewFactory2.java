/*
 * Chooses the bottom action view for a multi-purchase order from the order's status code.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class OrderViewFactory2 {

    public static View createOrderView(Context context, MultiplePurchaseOrderDetailModel mMultiplePurchaseOrderDetailModel, MultiplePurchaseActionListener listener) {
        // Status 1 gets a wait-pay view and statuses 3 and 4 share a status view, each with the
        // listener.
        switch (mMultiplePurchaseOrderDetailModel.getOrderStatus()){
            case 1:
                return new OrderWaitPayBottomView(context, mMultiplePurchaseOrderDetailModel, listener).getView();
            case 3:
            case 4:
                return new OrderStatusBottomView(context, mMultiplePurchaseOrderDetailModel, listener).getView();
            // Any other status returns null, so callers must handle that.
            default:
                return null;
        }
    }
}
