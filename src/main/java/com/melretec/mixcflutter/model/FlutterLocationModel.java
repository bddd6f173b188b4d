package com.melretec.mixcflutter.model;

import java.io.Serializable;

/**
 * 定位信息Model
 */
public class FlutterLocationModel implements Serializable {

    private String province;

    private String city;

    private String latitude;

    private String longitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
