/*
 * Holds parking information: int flags for paying by scan and for the car map, an openFuntion
 * code, a list of ParkAreaModel areas, an exit timeout, a description, and the remaining and total
 * spaces as strings. Each member is a plain field behind a getter and setter that store and return
 * values unchanged. An int that is never set reads 0, and a list or string that is never set reads
 * null.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.ParkAreaModel;

import java.util.List;

public class ParkInfoResultData extends BaseRestfulResultData {
    /**
     * The TYPE_ codes are 1, 2 and 3, and 3 equals 1 | 2, so TYPE_BOTH has both single-purpose
     * bits set.
     */
    public static final int TYPE_JUST_FIND = 1;
    public static final int TYPE_JUST_PAY = 2;
    public static final int TYPE_BOTH = 3;

    private int isCanPayByScan;

    private int openFuntion;

    private int isHasCarMap;

    private List<ParkAreaModel> areaList;

    private int exitTimeOutStamp;

    private String description;

    /**
     * leftPlace and totalPlace are strings, so treating them as counts or comparing them needs
     * parsing first.
     */
    private String leftPlace;

    private String totalPlace;

    public int getOpenFuntion() {
        return openFuntion;
    }

    public void setOpenFuntion(int type) {
        this.openFuntion = type;
    }

    public int getIsCanPayByScan() {
        return isCanPayByScan;
    }

    public void setIsCanPayByScan(int isCanPayByScan) {
        this.isCanPayByScan = isCanPayByScan;
    }

    public int getIsHasCarMap() {
        return isHasCarMap;
    }

    public void setIsHasCarMap(int isHasCarMap) {
        this.isHasCarMap = isHasCarMap;
    }

    public List<ParkAreaModel> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<ParkAreaModel> areaList) {
        this.areaList = areaList;
    }

    public int getExitTimeOutStamp() {
        return exitTimeOutStamp;
    }

    public void setExitTimeOutStamp(int exitTimeOutStamp) {
        this.exitTimeOutStamp = exitTimeOutStamp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLeftPlace() {
        return leftPlace;
    }

    public void setLeftPlace(String leftPlace) {
        this.leftPlace = leftPlace;
    }

    public String getTotalPlace() {
        return totalPlace;
    }

    public void setTotalPlace(String totalPlace) {
        this.totalPlace = totalPlace;
    }
}
