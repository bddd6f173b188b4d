package com.jalbemex.common.model;

/**
 * A point of interest with its keywords, as the keyword search gives it.
 */
public class POIExt extends POI {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
