package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.model.ParkPickQrCodeResultData;
import com.melretec.park.model.ParkServiceOrderInfoResultData;
import com.melretec.park.model.ParkServiceOrderResultData;
import com.melretec.park.model.ParkServiceReservationResultData;
import com.melretec.park.model.PickCarAddressModel;

import java.util.List;

/**
 * The valet tab: the car's valet order, a new order or reservation, pick-up places, the pick-up code,
 * a skipped rating; each with its failure.
 */
public interface ParkServiceCallback extends IBaseView {

    void onOrderInfoLoaded(ParkServiceOrderInfoResultData data);

    void onOrderInfoFail(String msg);

    void onCreateOrderSuccess(ParkServiceOrderResultData data);

    void onCreateOrderFail(String msg);

    void onReserveSuccess(ParkServiceReservationResultData data);

    void onReserveFail(String msg);

    void showPickCarAddresses(List<PickCarAddressModel> models);

    void onPickCarFail(String msg);

    void onPickQrCodeLoaded(ParkPickQrCodeResultData data);

    void onPickQrCodeFail(String msg);

    void onIgnoreEvaluateSuccess();

    void onIgnoreEvaluateFail(String msg);
}
