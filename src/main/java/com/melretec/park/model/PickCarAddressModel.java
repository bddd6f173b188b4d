package com.melretec.park.model;

/**
 * A place where a valet hands the car back.
 */
public class PickCarAddressModel {

    private String addressId;
    private String address;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
