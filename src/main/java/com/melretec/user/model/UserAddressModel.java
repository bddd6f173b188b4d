/*
 * Carries one delivery address exactly as the back end lists it; with no setters, fields are
 * filled only by deserialization and the getters hand them out unchanged.
 */
package com.melretec.user.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * One of the member's delivery addresses (v1/member/address/list); handed to the edit page as an extra.
 */
public class UserAddressModel extends BaseRestfulResultData {

    /**
     * Every field is a String, phone and postcode included, so leading zeros survive but nothing
     * here checks their format.
     */
    private String addressId;
    private String contact;
    private String contactPhone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String postcode;

    public String getAddressId() {
        return addressId;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }
}
