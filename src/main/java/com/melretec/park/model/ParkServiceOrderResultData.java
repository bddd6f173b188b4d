/*
 * Result data of a valet order request that carries only the new order's number, read through
 * getOrderNo.
 */
package com.melretec.park.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * The valet order just created.
 */
public class ParkServiceOrderResultData extends BaseRestfulResultData {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
