/*
 * Picks the refund view for a multi-purchase order detail, or returns null. A view is built only
 * when getIsCanRefund() is 1 and at least one of the unconsumed count and the refund-review count
 * is positive. When both are positive, the refund-action holder wins. Example: an unconsumed count
 * of 2 with 0 under review gives ApplyRefundItem. A null model throws.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 退款View工厂类
 */
@Deprecated
public class RefundViewFactory {
    public static View createRefundView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        //是否能退款
        if (model.getIsCanRefund() == 1) {
            // 未消费数量>0 且 退款审核数量>0
            if (model.getUnConsumeNum() > 0 && model.getRefundExamineNum() > 0) {
                return new GroupBuyRefundActionHolder(context, model, listener).getView();
                // 未消费数量>0 且 退款审核数量=0
            } else if (model.getUnConsumeNum() > 0 && model.getRefundExamineNum() == 0) {
                return new ApplyRefundItem(context, model, listener).getView();
                // 未消费数量=0 且 退款审核数量>0
            } else if (model.getUnConsumeNum() == 0 && model.getRefundExamineNum() > 0) {
                return new UnconsumedRefundView(context, model, listener).getView();
            }
        }
        return null;
    }
}
