package com.melretec.park.model;

import java.util.List;

/**
 * Tags offered when rating a parking-service order: driver tags and service tags.
 */
public class ParkEvaluateTagsBean {

    private List<String> driverTags;
    private List<String> serviceTags;

    public List<String> getDriverTags() {
        return driverTags;
    }

    public void setDriverTags(List<String> driverTags) {
        this.driverTags = driverTags;
    }

    public List<String> getServiceTags() {
        return serviceTags;
    }

    public void setServiceTags(List<String> serviceTags) {
        this.serviceTags = serviceTags;
    }
}
