/*
 * Response after a reservation is submitted. It carries only the new order's orderNo, which has a
 * getter and no setter.
 */
package com.melretec.bookedreservation.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 提交喜好预定后返回的订单
 */
public class BRReservationSubmitBackModel extends BaseRestfulResultData {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
