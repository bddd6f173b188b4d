/*
 * Picks an order view by status: statuses 1, 3 and 4 get a PayingOrderView, 2, 5 and 6 get a
 * MultiplePayInfoView, and any other status returns null, which callers must handle.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class OrderViewFactory {

    public static View createOrderView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener actionListener){

        switch (model.getOrderStatus()) {
            case 1:
            case 3:
            case 4:
                return new PayingOrderView(context,model,actionListener).getView();
            case 2:
            case 5:
            case 6:
                return new MultiplePayInfoView(context,model,actionListener).getView();
            default:
                return null;
        }
    }
}
