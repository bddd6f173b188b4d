package com.cysalix.mixc;

import com.veltara.mapkit.model.DrawPoiBean;

import java.util.List;

/** The parking spaces' status answer: code 200 and each space's number and whether it is free. */
public class ParkingStatusResult {
    private int code;
    private String message;
    private List<DrawPoiBean> parkingSpaces;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DrawPoiBean> getParkingSpaces() {
        return parkingSpaces;
    }

    public void setParkingSpaces(List<DrawPoiBean> parkingSpaces) {
        this.parkingSpaces = parkingSpaces;
    }
}
