/*
 * Callback contract for actions on an order item. Each action method receives the order it
 * concerns. onCountdownFinished takes no order, and getCountdownCallback supplies a CountdownView
 * callback.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

public interface CrossSaleOrderListener {


    void onPayClick(CrossSaleOrderDetailModel crossSaleOrderDetailModel);

    void onRefundClick(CrossSaleOrderDetailModel crossSaleOrderDetailModel);

    void onCopyOrderClick(CrossSaleOrderDetailModel crossSaleOrderDetailModel);

    void onCancelClick(CrossSaleOrderDetailModel crossSaleOrderDetailModel);

    void onDetailClick(CrossSaleOrderDetailModel crossSaleOrderDetailModel);

    void onConfirmClick(CrossSaleOrderDetailModel crossSaleOrderDetailModel);

    void onShareClick(CrossSaleOrderDetailModel crossSaleOrderDetailModel);

    void onCountdownFinished();

    CountdownView.CountdownCallback getCountdownCallback();

}
