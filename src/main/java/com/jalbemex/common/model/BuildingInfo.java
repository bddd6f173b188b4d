/*
 * Holds one building's id, name, map rotation angle and floor list as a serializable bean. Each
 * setter stores its value as given, with no check and no copy.
 */
package com.jalbemex.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A building: its name, its floors and the angle of its map to the north.
 */
public class BuildingInfo implements Serializable {
    private String buildId;
    private String buildName;
    /**
     * Stored exactly as the service sends it; nothing here converts or bounds it.
     */
    private float mapAngle;
    /**
     * Serializing the whole object also needs this list's own class to be serializable. The Floor
     * entries are. The list stays null until set.
     */
    private List<Floor> floorlist;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public float getMapAngle() {
        return mapAngle;
    }

    public void setMapAngle(float mapAngle) {
        this.mapAngle = mapAngle;
    }

    public List<Floor> getFloorlist() {
        return floorlist;
    }

    public void setFloorlist(List<Floor> floorlist) {
        this.floorlist = floorlist;
    }
}
