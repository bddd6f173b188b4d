package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.model.CarModel;

import java.util.List;

/**
 * The parking page: the member's cars, none, or why they did not load.
 */
public interface ParkServiceView extends IBaseView {

    void onCarListLoaded(List<CarModel> cars);

    void showEmptyState();

    void showError(String msg);
}
