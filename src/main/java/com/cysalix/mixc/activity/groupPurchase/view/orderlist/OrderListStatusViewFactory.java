/*
 * Maps an order's status code to the matching order-list action view and returns that view's root
 * for the caller to attach.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

/**
 *
 * 创建订单列表的各类视图
 *
 */

public class OrderListStatusViewFactory {

    public static View createOrderStatusView(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        // Each branch builds a new status view and returns getView(). For example, status 9 or 10
        // yields a DeleteAndRefundDetailStatusView, 3, 5 or 6 a CloseStatusView, and 8 an
        // OrderDetailBottomRefundHandler.
        if (model.getStatus() == 1) {
            // 待付款
            return new WaitPayStatusView(context, model, orderActionListener).getView();
        } else if (model.getStatus() == 2) {
            //待消费
            return new WaitConsumeStatusView(context, model, orderActionListener).getView();
        } else if (model.getStatus() == 7) {
            //退款中
            return new RefundStatusView(context, model, orderActionListener).getView();
        } else if (model.getStatus() == 9 || model.getStatus() == 10) {
            //已退款&&退款失败
            return new DeleteAndRefundDetailStatusView(context, model, orderActionListener).getView();
        } else if (model.getStatus() == 5 || model.getStatus() == 6 || model.getStatus() == 3) {
            //超时关闭(5)、已关闭(6)、已核销(3)
            return new CloseStatusView(context, model, orderActionListener).getView();
        } else if (model.getStatus() == 4) {
            //已过期
            return new OverdueStatusView(context, model, orderActionListener).getView();
        } else if (model.getStatus() == 8) {//退款审核中
            return new OrderDetailBottomRefundHandler(context, model, orderActionListener).getView();
        }
        // Any status without a branch, such as 0 or 11, returns null, so callers must handle the
        // case of no view.
        return null;
    }

}
