package com.cysalix.mixc;

import com.cysalix.lib.restful.result.BaseResultData;
import com.veltara.mapkit.model.DrawPoiBean;

import java.util.List;

/** The parking spaces' status answer: code 200 and each space's number and whether it is free. */
public class ParkingStatusResult extends BaseResultData {
    private List<DrawPoiBean> parkingSpaces;

    public List<DrawPoiBean> getParkingSpaces() {
        return parkingSpaces;
    }

    public void setParkingSpaces(List<DrawPoiBean> parkingSpaces) {
        this.parkingSpaces = parkingSpaces;
    }
}
