/*
 * A serializable address bean that extends FloorModel. Province, city and area each come as a
 * value field paired with a separate Name field. address, addressDetail and fullAddress are three
 * independent strings, and nothing here derives one from another. Every field has a getter and
 * setter except businessHours, which can only be read.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * 收货地址：H5 地址页选中后传回原生页面
 */
public class H5AddressInfoModel extends FloorModel implements Serializable {

    private String addressId;
    private String contact;
    private String contactPhone;
    /**
     * Held apart from provinceName; setting one leaves the other unchanged.
     */
    private String province;
    private String provinceName;
    /**
     * Likewise kept apart from cityName.
     */
    private String city;
    private String cityName;
    /**
     * Likewise kept apart from areaName.
     */
    private String area;
    private String areaName;
    private String address;
    private String addressDetail;
    /**
     * Stored as given; setting the parts does not rebuild it.
     */
    private String fullAddress;
    /** 自提点的营业时间 */
    private String businessHours;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     * There is no setter, so this value comes only from outside this class's own code.
     */
    public String getBusinessHours() {
        return businessHours;
    }
}
