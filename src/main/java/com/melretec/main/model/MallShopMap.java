/*
 * Serializable holder pairing a mall number with its shop map URL, read and written only through
 * plain getters and setters.
 */
package com.melretec.main.model;

import java.io.Serializable;

/**
 * 商场店铺地图
 */
public class MallShopMap implements Serializable {

    /**
     * Both fields start null and nothing here validates them.
     */
    private String mallNo;

    private String shopMapUrl;

    public String getMallNo() {
        return mallNo;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public String getShopMapUrl() {
        return shopMapUrl;
    }

    public void setShopMapUrl(String shopMapUrl) {
        this.shopMapUrl = shopMapUrl;
    }
}
