/*
 * Callbacks for the reservation screen: the seat list or an empty state, the remaining
 * private-room count, and after loading seats or submitting, either a result or an error message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.bookedreservation.model.BRReservationSeatsInfoModel;
import com.melretec.bookedreservation.model.BRReservationSubmitBackModel;

import java.util.List;

/**
 * 喜好预定页：桌位、剩余包间、提交结果
 */
public interface ReservationSeatsView extends IBaseView {

    void showSeatsInfo(List<BRReservationSeatsInfoModel> list);

    void showCompartmentRoomLeftNum(String leftNum);

    void loadDataEmpty();

    void onLoadSeatsInfoFail(String msg);

    void onSubmitReservationSuccess(BRReservationSubmitBackModel model);

    void onSubmitReservationFail(String msg);
}
