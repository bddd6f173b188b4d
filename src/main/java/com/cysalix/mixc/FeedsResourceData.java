/*
 * The fields have only getters and nothing in the class assigns them, so on a plain new instance
 * the strings are null and rank and index are 0.
 */
package com.cysalix.mixc;

/**
 * The fields of one feed resource that its analytics map carries.
 */
public class FeedsResourceData {

    private String trackPage;
    private int rank;
    private int index;
    private String bizType;
    private String resourceUrl;
    private String resourceLocation;
    private String resourceName;

    public String getTrackPage() {
        return trackPage;
    }

    public int getRank() {
        return rank;
    }

    public int getIndex() {
        return index;
    }

    public String getBizType() {
        return bizType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getResourceLocation() {
        return resourceLocation;
    }

    public String getResourceName() {
        return resourceName;
    }
}
