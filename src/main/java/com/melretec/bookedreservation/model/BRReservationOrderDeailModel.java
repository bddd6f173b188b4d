/*
 * Response body for one reservation order's detail, typed as a BaseRestfulResultData. It holds the
 * status code, dinner time, party size, place, the name and the shop as a nested BRShopInfoModel.
 * Each value has a plain getter and setter with no checks.
 */
package com.melretec.bookedreservation.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 喜好预定订单详情
 */
public class BRReservationOrderDeailModel extends BaseRestfulResultData {

    /** 0：预定中，1：预定成功，-1：已取消 */
    private int status;
    /**
     * dinnerTime and peopleNumber are both strings, so neither the time format nor the party size
     * is checked as a number here.
     */
    private String dinnerTime;
    private String peopleNumber;
    /** 大堂或包房 */
    private String reservationPlace;
    private String name;
    private BRShopInfoModel shopInfo;

    /**
     * Callers compare against the three codes documented on the field. Any other value matches
     * none of them.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(String peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public String getReservationPlace() {
        return reservationPlace;
    }

    public void setReservationPlace(String reservationPlace) {
        this.reservationPlace = reservationPlace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BRShopInfoModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(BRShopInfoModel shopInfo) {
        this.shopInfo = shopInfo;
    }
}
