package com.jalbemex.common.model;

import java.io.Serializable;

/**
 * A located position: building, floor, map coordinates and the locating error (0 when located).
 */
public class RMLocation implements Serializable {
    public String buildID;
    private String floor;
    private float x;
    private float y;
    public int error;

    public RMLocation() {
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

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

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public RMLocation(RMLocation other) {
        this.buildID = other.buildID;
        this.floor = other.floor;
        this.x = other.x;
        this.y = other.y;
        this.error = other.error;
    }
}
