/*
 * Picks the action view for a group-buy order from its order status, then its type and business
 * status. Each branch builds a view object with the context, order and listener and returns its
 * getView(). Combinations that match no branch, including any status other than 1, 2, 3, 4, 6 and
 * 8, return null, so callers must handle a missing view.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

public class GroupBuyOrderViewFactory {

    public static View createOrderView(Context context, MultiplePurchaseOrderModel orderModel, MultiplePurchaseOrderListener listener) {
        View orderView = null;
        switch (orderModel.getOrderStatus()) {
            case 1:
                orderView = new WaitPayOrderView(context, orderModel, listener).getView();
                break;
            case 8:
                // Status 8 gets a confirm-receipt view only for type 19 whose business status is
                // not "7".
                if (orderModel.getType() == 19 && !"7".equals(orderModel.getBusinessStatus())) {
                    orderView = new ConfirmReceiveView(context, orderModel, listener).getView();
                }
                break;
            case 2:
                if (orderModel.getType() == 4) {
                    // Type 4 with business status "1" shows the group-buying wait view; any other
                    // business status shows the wait-to-consume view.
                    if ("1".equals(orderModel.getBusinessStatus())) {
                        orderView = new GroupBuyingWaitView(context, orderModel, listener).getView();
                    } else {
                        orderView = new WaitConsumeOrderView(context, orderModel, listener).getView();
                    }
                } else if (orderModel.getType() == 12) {
                    orderView = new MultipleOrderTelShopOwnerView(context, orderModel, listener).getView();
                } else if (!(orderModel.getType() == 8 && "2".equals(orderModel.getBusinessStatus()))) {
                    orderView = new WaitConsumeOrderView(context, orderModel, listener).getView();
                }

                break;
            case 3:
            case 4:
                // Statuses 3 and 4 share one branch and give no view for types 12 and 19.
                if (!(orderModel.getType() == 12) && !(orderModel.getType() == 19)) {
                    orderView = new OrderStatusView(context, orderModel, listener).getView();
                }
                break;
            case 6:
                // Status 6 gives a view only for type 12, the same view as status 2 type 12.
                if (orderModel.getType() == 12) {
                    orderView = new MultipleOrderTelShopOwnerView(context, orderModel, listener).getView();
                }
                break;
        }
        return orderView;
    }
}
