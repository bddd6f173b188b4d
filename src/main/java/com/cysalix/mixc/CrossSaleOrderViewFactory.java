/*
 * Picks the bottom action view for a cross-sale order from its status code and builds it through
 * the matching holder class. Status 1 always gets the wait-pay view; statuses 2, 5 and 7 get their
 * view only when no refund is in progress, and any other status yields null.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.groupbuy.model.CorssSaleOrderDetailRefundModel;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

public class CrossSaleOrderViewFactory {

    /**
     * 创建订单列表底部view
     */
    public static View createStatusView(Context mContext, CrossSaleOrderDetailModel orderModel, CrossSaleOrderListener listener) {
        // Computed once up front so each status branch can drop its view while a refund runs.
        boolean isRefunding = isRefunding(mContext, orderModel, listener);

        switch (orderModel.getStatus()) {
            case 1:
                return new CrossSaleWaitPayBottomHolder(mContext, orderModel, listener).getView();
            case 2:
                // For example, status 2 with refund status 1 returns null, while status 2 with
                // refund status 4 shows the wait-send view.
                if (!isRefunding) {
                    return new CrossSaleWaitSendViewHolder(mContext, orderModel, listener).getView();
                } else {
                    return null;
                }
            case 5:
                if (!isRefunding) {
                    return new CrossSaleWaitConfirmBottom(mContext, orderModel, listener).getView();
                } else {
                    return null;
                }
            case 7:
                if (!isRefunding) {
                    return new CrossSaleCompleteBottomView(mContext, orderModel, listener).getView();
                } else {
                    return null;
                }
            default:
                return null;
        }
    }


    /**
     * Reports a refund in progress only when refund info exists and its status is 1, 2 or 3;
     * missing refund info or any other status gives false.
     */
    public static boolean isRefunding(Context mContext, CrossSaleOrderDetailModel orderModel, CrossSaleOrderListener listener) {
        CorssSaleOrderDetailRefundModel refundInfo = orderModel.getRefundInfo();
        if (refundInfo == null)
            return false;

        int refundStatus = orderModel.getRefundInfo().getRefundStatus();
        switch (refundStatus) {
            case 1:
            case 2:
            case 3:
                return true;
        }

        return false;
    }
}
