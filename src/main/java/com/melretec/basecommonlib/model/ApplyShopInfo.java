/*
 * A serializable bean describing one shop: ids, name, picture, phone, business hours, mall, code
 * and floor, all held as strings with matching getters and setters. No check or conversion happens
 * here, so each value is kept exactly as set.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * With no serialVersionUID, the JVM computes one from the class's shape; adding or removing a
 * field changes it and stops older serialized copies from being read.
 */
public class ApplyShopInfo implements Serializable {

    private String shopId;
    private String shopName;
    private String shopPicture;
    private String shopPhoneNumber;
    /**
     * The hours are a single free string; nothing here splits them into opening and closing times.
     */
    private String merchantBusinessHours;
    private String mallName;
    private String shopCode;
    /**
     * The floor is held as text, not a number, so any floor label given is kept as it is.
     */
    private String shopFloor;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public void setShopPhoneNumber(String shopPhoneNumber) {
        this.shopPhoneNumber = shopPhoneNumber;
    }

    public String getMerchantBusinessHours() {
        return merchantBusinessHours;
    }

    public void setMerchantBusinessHours(String merchantBusinessHours) {
        this.merchantBusinessHours = merchantBusinessHours;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopFloor() {
        return shopFloor;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }
}
