/*
 * Holds one step of a planned route as a plain bean with no checks. It gives the step's map
 * position, building and floor, an action code, a nearby POI's name and position, a description
 * and a distance. x and y are public fields as well as having accessors.
 */
package com.jalbemex.core.model;

import java.io.Serializable;

/**
 * One point of a planned route: where it is, the turn to take there and the distance to the next one.
 */
public class NavigatePoint implements Serializable {
    public float x;
    public float y;
    private String buildId;
    private String floor;
    /**
     * A numeric code; this class gives no meaning to its values and does not check them.
     */
    private int action;
    /**
     * Name and position of a POI near this step, held apart from the step's own x and y.
     */
    private String aroundPoiName;
    private float aroundPoiX;
    private float aroundPoiY;
    private String desc;
    /**
     * A whole number, unlike the float coordinates; any fraction is already dropped before it gets
     * here.
     */
    private int distance;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getAroundPoiName() {
        return aroundPoiName;
    }

    public void setAroundPoiName(String aroundPoiName) {
        this.aroundPoiName = aroundPoiName;
    }

    public float getAroundPoiX() {
        return aroundPoiX;
    }

    public void setAroundPoiX(float aroundPoiX) {
        this.aroundPoiX = aroundPoiX;
    }

    public float getAroundPoiY() {
        return aroundPoiY;
    }

    public void setAroundPoiY(float aroundPoiY) {
        this.aroundPoiY = aroundPoiY;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
