package com.cysalix.mixc;

import com.melretec.park.model.CarModel;

import java.util.List;

/**
 * Posted when the member's car list changed (a car added or deleted), with the new list.
 */
public class CarListEvent {

    public List<CarModel> carList;

    public CarListEvent(List<CarModel> carList) {
        this.carList = carList;
    }
}
