/*
 * Serializable space page configuration: the container type, the container URL that becomes the
 * page's fragment, and optional buoy settings. SpacePresenter applies it from memory or from a
 * preferences cache.
 */
package com.melretec.main.activity.space.model;

import java.io.Serializable;

public class SpaceConfigModel implements Serializable {
    /**
     * When spaceContainerType equals this value, SpacePresenter.showBuoy returns early and leaves
     * the buoy untouched.
     */
    public static final String SPACE_TYPE_ECOM = "ecomTab";
    /**
     * Key under which the model is read back from BasePrefs as a cached copy.
     */
    public static final String NAME = "SpaceConfigModel";
    private String spaceContainerType;
    private String spaceContainerUrl;
    private SpaceBuoyModel buoyInfo;

    public SpaceBuoyModel getBuoyInfo() {
        return buoyInfo;
    }

    public String getSpaceContainerType() {
        return spaceContainerType;
    }

    public String getSpaceContainerUrl() {
        return spaceContainerUrl;
    }

    public void setBuoyInfo(SpaceBuoyModel buoyInfo) {
        this.buoyInfo = buoyInfo;
    }

    public void setSpaceContainerType(String spaceContainerType) {
        this.spaceContainerType = spaceContainerType;
    }

    public void setSpaceContainerUrl(String spaceContainerUrl) {
        this.spaceContainerUrl = spaceContainerUrl;
    }
}
