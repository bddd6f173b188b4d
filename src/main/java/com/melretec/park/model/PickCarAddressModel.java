/*
 * Bean for one place where a car is handed back, holding an id, a short name and a detail text,
 * each set and read through plain accessors.
 */
package com.melretec.park.model;

/**
 * A place where a valet hands the car back.
 */
public class PickCarAddressModel {

    private String addressId;
    private String addressName;
    private String addressDetail;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
