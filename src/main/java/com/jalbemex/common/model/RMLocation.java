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
    private String errorInfo;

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
        this.errorInfo = other.errorInfo;
    }

    /**
     * Reads the locating service's answer: result.error_code, and on 0 the building, floor and
     * coordinates. An answer that does not parse is error -1. The GPS fix and its building are
     * what the device had when it asked; the answer decides the position.
     */
    public void decode_jsn(String json, android.location.Location gps, String build) {
        try {
            org.json.JSONObject answer = new org.json.JSONObject(json);
            error = answer.getJSONObject("result").getInt("error_code");
            if (error == 0) {
                buildID = answer.getString("buildid");
                floor = answer.getString("floor");
                x = (float) answer.getDouble("x");
                y = (float) answer.getDouble("y");
            }
        } catch (org.json.JSONException e) {
            error = -1;
        }
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
