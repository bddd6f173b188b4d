/*
 * Holds one point of interest: its building, floor, number, name, map coordinates, style and
 * category, plus a distance and a zTop. One constructor sets only the location and name; the other
 * also sets style and category. Neither sets distance or zTop, so those stay 0 until a setter
 * runs. toString and fromJson turn a POI to and from JSON with Gson. POIExt extends this class
 * with a description.
 */
package com.jalbemex.common.model;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * A point of interest (shop, facility) of a building floor, as the map and the search services give it.
 */
public class POI implements Serializable {
    private String buildId;
    private String floor;
    private int poiNO;
    /**
     * Public as well as having accessors, so other code can also read or write it directly.
     */
    public String name;
    private float x;
    private float y;
    private int style;
    private String categroyId;
    /**
     * Not set by either constructor; it stays 0 until setDistance is called.
     */
    private float distance;
    private float zTop;

    public POI() {
    }

    public POI(String buildId, String floor, int poiNO, String name, float x, float y) {
        this.buildId = buildId;
        this.floor = floor;
        this.poiNO = poiNO;
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public POI(String buildId, String floor, int poiNO, String name, float x, float y, int style, String categroyId) {
        this.buildId = buildId;
        this.floor = floor;
        this.poiNO = poiNO;
        this.name = name;
        this.x = x;
        this.y = y;
        this.style = style;
        this.categroyId = categroyId;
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

    public int getPoiNO() {
        return poiNO;
    }

    public void setPoiNO(int poiNO) {
        this.poiNO = poiNO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getCategroyId() {
        return categroyId;
    }

    public void setCategroyId(String categroyId) {
        this.categroyId = categroyId;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getzTop() {
        return zTop;
    }

    public void setzTop(float zTop) {
        this.zTop = zTop;
    }

    /** The JSON that {@link #toString()} gives back as a POI; null when it holds none. */
    public static POI fromJson(String json) {
        // Any Gson runtime failure, such as malformed JSON, is caught and turned into null, so
        // callers must check for null.
        try {
            return new Gson().fromJson(json, POI.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Gson serializes the runtime class, so a POIExt also writes its desc. fromJson always
        // builds a plain POI, so it drops that desc when the JSON is read back.
        return new Gson().toJson(this);
    }
}
