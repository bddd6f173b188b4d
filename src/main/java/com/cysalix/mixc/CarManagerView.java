package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.model.CarModel;

import java.util.List;

/**
 * The member's car list page: the loaded list (or none), a list changed by a delete, and failures.
 */
public interface CarManagerView extends IBaseView {

    void showCarList(List<CarModel> carModels);

    void showNoCar();

    void onCarListChanged(List<CarModel> carModels);

    void onLoadCarListFail(String message);

    void onDeleteCarFail(String message);
}
