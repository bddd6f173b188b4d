/*
 * Holds one shop's detail record as the store service returns it. It gives the shop's place
 * (building, floor, POI number, map x and y), its business facts as text (address, area, hours,
 * id, phone, type, description) and its images and currencies as string arrays. It is a plain bean
 * with no checks; RMStoreDetail carries one.
 */
package com.jalbemex.common.model;

/**
 * A shop's detail as the store service gives it.
 */
public class Store {
    private String buildId;
    private String floor;
    /**
     * Same name and int type as POI.poiNO; nothing in this class links the two.
     */
    private int poiNO;
    private String name;
    private float x;
    private float y;
    private String businessAddress;
    private String businessArea;
    /**
     * Kept as the service's text; nothing here parses the hours or checks them against the clock.
     */
    private String businessHours;
    private String businessId;
    private String businessPhone;
    /**
     * A string here, unlike the int type field of BuinessClass.
     */
    private String businessType;
    private String desc;
    private String logoImage;
    /**
     * Both arrays are stored and returned by reference, so editing a returned array changes this
     * Store. Either one stays null until set.
     */
    private String[] focusPictures;
    /**
     * One currency per array entry, kept in the order the service sends them.
     */
    private String[] supportedCurrecy;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getPoiNO() {
        return poiNO;
    }

    public void setPoiNO(int poiNO) {
        this.poiNO = poiNO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String[] getFocusPictures() {
        return focusPictures;
    }

    public void setFocusPictures(String[] focusPictures) {
        this.focusPictures = focusPictures;
    }

    public String[] getSupportedCurrecy() {
        return supportedCurrecy;
    }

    public void setSupportedCurrecy(String[] supportedCurrecy) {
        this.supportedCurrecy = supportedCurrecy;
    }
}
