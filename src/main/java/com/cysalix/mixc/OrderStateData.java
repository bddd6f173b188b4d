package com.cysalix.mixc;

import com.melretec.park.model.CarModel;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * What a valet order card asks of the valet tab: order, reserve, pick the car up, show the pick-up
 * code, rate or skip rating the order.
 */
public interface OrderStateData {

    void onCreateOrderClick(CarModel car);

    void onReserveClick(CarModel car);

    void onPickCarClick();

    void onPickQrCodeClick(String orderNo);

    void showEvaluateDialog(ParkServiceOrderInfoResultData data);

    void onIgnoreEvaluate(String orderNo);
}
