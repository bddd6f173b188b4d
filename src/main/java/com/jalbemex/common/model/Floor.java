package com.jalbemex.common.model;

import java.io.Serializable;

/**
 * One floor of a building: its id (e.g. F1), its shown name and description.
 */
public class Floor implements Serializable {
    private String floor;
    private String floorAlias;
    private String description;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloorAlias() {
        return floorAlias;
    }

    public void setFloorAlias(String floorAlias) {
        this.floorAlias = floorAlias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
