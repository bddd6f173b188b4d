/*
 * Maps an order's status code, and for some codes its type, to the header and footer views on the
 * order detail screen. Both methods return only the root view of the object they build, or null
 * when no branch matches, so callers must cope with a missing header or footer. The two mappings
 * are independent: status 3, for example, gets the QR-code header and the delete footer.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom.OrderDetailBottomApplyRefundView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom.OrderDetailBottomDeleteOrderView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom.OrderDetailBottomPayView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom.OrderDetailBottomRefundAuditView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom.OrderDetailBottomRefundDetailView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom.OrderDetailBottomRefundSuccessView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.top.OrderDetailCloseStatusView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.top.OrderDetailHasQrCoderView;
import com.cysalix.mixc.activity.groupPurchase.view.orderdetail.top.OrderDetailWaitPayStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

public class OrderDetailStatusViewFactory {
    /**
     * 顶部
     * @param context
     * @param model
     * @return
     */
    public static View createTopStatusView(Context context, OrderDetailInfoResultData model){
        //待付款
        if (model.getStatus() == 1){
            return new OrderDetailWaitPayStatusView(context,model).getView();
        }else if(model.getStatus() == 6 || model.getStatus() == 5){//关闭和取消状态订单
            return new OrderDetailCloseStatusView(context,model).getView();
        }else if(model.getStatus() == 2 || model.getStatus() == 3 || model.getStatus() == 4
                || model.getStatus() == 7 || model.getStatus() == 8|| model.getStatus() == 9|| model.getStatus() == 10){
            return new OrderDetailHasQrCoderView(context,model).getView();
        }
        // Any other status, such as 0 or 11, gets no header.
        return null;
    }

    /**
     * 底部
     * @param context
     * @param model
     * @return
     */
    public static View createBottomStatusView(Context context, OrderDetailInfoResultData model, OrderActionListener orderActionListener){
        // Stays null for unmatched statuses and for failed type checks below, e.g. status 2 with
        // type 1.
        View view = null;
        //待付款
        if (model.getStatus() == 1){
            view = new OrderDetailBottomPayView(context,model,orderActionListener).getView();
        }else if(model.getStatus() == 9 || model.getStatus() == 10){//退款完成
            view = new OrderDetailBottomRefundSuccessView(context,model,orderActionListener).getView();
        }else if(model.getStatus() == 8){
            view = new OrderDetailBottomRefundDetailView(context,model,orderActionListener).getView();
        }else if(model.getStatus() == 3) {
            view = new OrderDetailBottomDeleteOrderView(context, model, orderActionListener).getView();
        }else if(model.getStatus() == 2){
            // Status 2 gets the apply-refund footer only for type 2 orders.
            if(model.getType() == 2){
                view = new OrderDetailBottomApplyRefundView(context,model,orderActionListener).getView();
            }
        }else if(model.getStatus() == 4){
            // Status 4 splits by type: 1 gets delete, 2 gets apply-refund, and any other type gets
            // nothing.
            if (model.getType() == 1){
                view = new OrderDetailBottomDeleteOrderView(context,model,orderActionListener).getView();
            }else if(model.getType() == 2){
                view = new OrderDetailBottomApplyRefundView(context,model,orderActionListener).getView();
            }
        }else if(model.getStatus() == 5 || model.getStatus() == 6){
            view = new OrderDetailBottomDeleteOrderView(context,model,orderActionListener).getView();
        }else if(model.getStatus() == 7){//退款审核中
            view = new OrderDetailBottomRefundAuditView(context,model,orderActionListener).getView();
        }
        // Statuses 3, 4 (type 1), 5 and 6 share the delete footer; 9 and 10 share the
        // refund-complete footer.
        return view;
    }

}
