/*
 * Holds a parking lot's info response as a plain bean on top of BaseRestfulResultData: a
 * description, a payment-mode code, int flags, a list of areas, place counts kept as strings and
 * an exit timeout value. Each field has a getter and setter and none of them check or convert
 * values.
 */
package com.melretec.park.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

public class ParkInfoResultData extends BaseRestfulResultData {

    private String description;
    /**
     * 地下停车场的支付方式   1 只能实地找车   2 只能扫码支付 3两者都可以
     */
    private int openFuntion;
    private int isCanPayByScan;
    /**
     * The setter stores the given list reference and a null stays null, so readers must check it
     * before iterating.
     */
    private List<ParkAreaModel> areaList;
    private int isHasCarMap;
    /**
     * Place counts are strings, so any arithmetic on them needs parsing first.
     */
    private String totalPlace;
    private String leftPlace;
    private int exitTimeOutStamp;

    /**
     * These three constants are the values the openFuntion comment lists, so compare
     * getOpenFuntion() against them rather than against bare numbers.
     */
    public static final int TYPE_JUST_FIND = 1; // 只能实地找车
    public static final int TYPE_JUST_PAY = 2; // 只能扫码支付
    public static final int TYPE_BOTH = 3; // 两者都可以

    public String getDescription() {
        return description;
    }

    public int getOpenFuntion() {
        return openFuntion;
    }

    public int getIsCanPayByScan() {
        return isCanPayByScan;
    }

    public List<ParkAreaModel> getAreaList() {
        return areaList;
    }

    public int getIsHasCarMap() {
        return isHasCarMap;
    }

    public String getTotalPlace() {
        return totalPlace;
    }

    public String getLeftPlace() {
        return leftPlace;
    }

    public int getExitTimeOutStamp() {
        return exitTimeOutStamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOpenFuntion(int openFuntion) {
        this.openFuntion = openFuntion;
    }

    public void setIsCanPayByScan(int isCanPayByScan) {
        this.isCanPayByScan = isCanPayByScan;
    }

    public void setAreaList(List<ParkAreaModel> areaList) {
        this.areaList = areaList;
    }

    public void setIsHasCarMap(int isHasCarMap) {
        this.isHasCarMap = isHasCarMap;
    }

    public void setTotalPlace(String totalPlace) {
        this.totalPlace = totalPlace;
    }

    public void setLeftPlace(String leftPlace) {
        this.leftPlace = leftPlace;
    }

    public void setExitTimeOutStamp(int exitTimeOutStamp) {
        this.exitTimeOutStamp = exitTimeOutStamp;
    }
}
