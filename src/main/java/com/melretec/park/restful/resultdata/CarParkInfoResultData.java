/*
 * Holds one parked car's picture URL, plate number, entry time, parked duration, floor code and
 * space number, each through a plain getter and setter.
 */
package com.melretec.park.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class CarParkInfoResultData extends BaseRestfulResultData {

    private String carPicUrl;//车辆图片
    private String carNo;//车牌号
    /**
     * Entry time stays a raw string; nothing here parses it or checks it against parkingSeconds.
     */
    private String inTime;//入场时间
    /**
     * An int count of seconds, so 3725 means 1 h 2 min 5 s; conversion for display is left to
     * callers.
     */
    private int parkingSeconds;//一共停了多久
    private String floorCode;//楼层
    private String spaceNo;//车位号

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarPicUrl() {
        return carPicUrl;
    }

    public void setCarPicUrl(String carPicUrl) {
        this.carPicUrl = carPicUrl;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public int getParkingSeconds() {
        return parkingSeconds;
    }

    public void setParkingSeconds(int parkingSeconds) {
        this.parkingSeconds = parkingSeconds;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }
}
