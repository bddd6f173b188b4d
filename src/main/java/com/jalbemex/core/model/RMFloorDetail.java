/*
 * Adds one Floor to the error code, message and interface name that RMResult carries.
 */
package com.jalbemex.core.model;

import com.jalbemex.common.model.Floor;

/**
 * The floor detail service's answer.
 */
public class RMFloorDetail extends RMResult {
    private Floor floor;

    public Floor getFloor() {
        return floor;
    }

    public void setFloor(Floor floor) {
        this.floor = floor;
    }
}
