/*
 * Adds one BuildingInfo to the error code, message and interface name that RMResult carries; build
 * stays null until set.
 */
package com.jalbemex.core.model;

import com.jalbemex.common.model.BuildingInfo;

/**
 * The building detail service's answer.
 */
public class RMBuildDetail extends RMResult {
    private BuildingInfo build;

    public BuildingInfo getBuild() {
        return build;
    }

    public void setBuild(BuildingInfo build) {
        this.build = build;
    }
}
