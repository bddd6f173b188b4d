package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.model.CarModel;

import java.util.List;

/**
 * The add-car page: the member's car list after the car was added, or why it was not.
 */
public interface AddCarView extends IBaseView {

    void onAddCarSuccess(List<CarModel> carModels);

    void onAddCarFail(String msg);
}
