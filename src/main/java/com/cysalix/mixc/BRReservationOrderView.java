/*
 * Declares the callbacks a reservation-order screen receives: loading on and off, a failure
 * message, the order number and the order detail model.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.bookedreservation.model.BRReservationOrderDeailModel;

public interface BRReservationOrderView extends IBaseView {

    void showLoading();

    void showFailToast(String msg);

    void hideLoading();

    void showOrderNo(String orderNo);

    void showOrderDetail(BRReservationOrderDeailModel model);
}
