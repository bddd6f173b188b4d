/*
 * Callback contract for an order row: each click method receives the MultiplePurchaseOrderModel it
 * concerns.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

public interface MultiplePurchaseOrderListener {
    void onPayClick(MultiplePurchaseOrderModel model);
    void onDeleteClick(MultiplePurchaseOrderModel model);
    void onRefundClick(MultiplePurchaseOrderModel model);
    void onDetailClick(MultiplePurchaseOrderModel model);
    void onCopyCodeClick(MultiplePurchaseOrderModel model);
    void onShareClick(MultiplePurchaseOrderModel model);
    void onCommentClick(MultiplePurchaseOrderModel model);
    /**
     * Supplies the countdown callback instead of reacting to an event, so rows can attach it to
     * their timers.
     */
    CountdownView.CountdownCallback getCountdownListener();

    void onQrCodeClick(MultiplePurchaseOrderModel model);
}
