/*
 * Serializable holder that pairs a parking number string with an empty flag; both fields are
 * private and are read and written only through plain getters and setters.
 */
package com.veltara.mapkit.model;

import java.io.Serializable;

public class DrawPoiBean implements Serializable{
    private String parkingNo;
    private boolean isEmpty;

    public String getParkingNo() {
        return parkingNo;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }
}
