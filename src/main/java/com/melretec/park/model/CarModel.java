package com.melretec.park.model;

import java.io.Serializable;

/**
 * A member car: its plate number. Kept in a saved state's car list, so it is serializable.
 */
public class CarModel implements Serializable {

    private String carNo;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
}
