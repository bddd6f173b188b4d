package com.melretec.park.model;

/**
 * One area of the car park and its free spaces.
 */
public class ParkAreaModel {

    private String areaName;
    private int leftPlace;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getLeftPlace() {
        return leftPlace;
    }

    public void setLeftPlace(int leftPlace) {
        this.leftPlace = leftPlace;
    }
}
