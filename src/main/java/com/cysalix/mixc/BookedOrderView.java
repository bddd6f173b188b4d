/*
 * View contract through which booked orders are shown as a list, as an empty state, or as a load
 * failure.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.bookedreservation.model.BRBookOrderModel;

import java.util.List;

public interface BookedOrderView extends IBaseView {
    public void showOrderList(List<BRBookOrderModel> bRBookOrderModelList);
    public void showNoOrders();
    public void showLoadFailed();
}
