package com.cysalix.mixc;

import com.melretec.park.model.CarModel;

import java.util.ArrayList;

/**
 * The parking page as its tabs and order cards see it: the member's cars and the car chosen in the title.
 */
public interface OrderStateCallback {

    ArrayList<CarModel> getCarList();

    CarModel getCurrentCar();
}
