package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.model.CarModel;
import com.melretec.park.model.ParkInfoResultData;
import com.melretec.park.restful.resultdata.CarParkInfoResultData;

import java.util.List;

/**
 * The parking fee tab: the car park, the member's cars, where the chosen car is parked; each with its failure.
 */
public interface FindCarView extends IBaseView {

    void onParkInfoLoaded(ParkInfoResultData data);

    void onParkInfoFailed(String error);

    void onCarListLoaded(List<CarModel> cars);

    void showEmptyState();

    void onRequestFailed(String msg);

    void onCarParkInfo(CarParkInfoResultData data);

    void onCarInfoError(String msg);
}
