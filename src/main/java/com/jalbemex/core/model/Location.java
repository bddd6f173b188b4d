/*
 * Holds a map point as x and y, with a floor and building id that stay null when the two-argument
 * constructor is used. Fence outlines are lists of these.
 */
package com.jalbemex.core.model;

/**
 * A map position, with its floor and building when known.
 */
public class Location {
    private float x;
    private float y;
    private String floor;
    private String buildId;

    /**
     * Leaves floor and buildId null, so callers must check them before comparing floors or
     * buildings.
     */
    public Location(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Location(float x, float y, String floor, String buildId) {
        this.x = x;
        this.y = y;
        this.floor = floor;
        this.buildId = buildId;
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

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }
}
