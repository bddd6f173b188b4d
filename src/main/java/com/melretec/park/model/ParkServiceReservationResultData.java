package com.melretec.park.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * The valet order a car-return reservation was made for, with the reserved time.
 */
public class ParkServiceReservationResultData extends BaseRestfulResultData {

    private String orderNo;
    private String reservationTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }
}
