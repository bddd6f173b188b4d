package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * supportDeliveryWay is an int code. Its description and name arrive as separate fields and are
 * never derived from the code here, so all three must be set together.
 */
public class DeliveryModel implements Serializable {
    /**
     * 支持的配送方式
     */
    private int supportDeliveryWay;
    /**
     * 支持的配送方式描述
     */
    private String supportDeliveryWayDesc;
    /**
     * 	支持的配送名称
     */
    private String supportDeliveryWayName;


    public int getSupportDeliveryWay() {
        return supportDeliveryWay;
    }

    public String getSupportDeliveryWayDesc() {
        return supportDeliveryWayDesc;
    }

    public String getSupportDeliveryWayName() {
        return supportDeliveryWayName;
    }


    public void setSupportDeliveryWay(int supportDeliveryWay) {
        this.supportDeliveryWay = supportDeliveryWay;
    }

    public void setSupportDeliveryWayDesc(String supportDeliveryWayDesc) {
        this.supportDeliveryWayDesc = supportDeliveryWayDesc;
    }

    public void setSupportDeliveryWayName(String supportDeliveryWayName) {
        this.supportDeliveryWayName = supportDeliveryWayName;
    }

}
