/*
 * Mutable holder for one tour route: its type, list index, title, description and points of
 * interest, exposed through plain getters and setters.
 */
package com.cysalix.mixc;

import com.solrotro.libnar.entity.TourPOI;

import java.util.ArrayList;

/**
 * 线路信息
 *
 */

public class TourRouteInfo {
    /**
     * A fixed value that getVersion returns; nothing in this class changes it.
     */
    public static final long VERSION = 1;

    public static long getVersion() {
        return VERSION;
    }

    /**
     * 路线类型
     */
    public int type;
    /**
     * 线路列表下标
     */
    public int index = -1;
    public String title;
    /**
     * 线路介绍
     */
    public String description;
    /**
     * Null until setTourPois is called. The getter returns this same list, so a caller that
     * changes it also changes this route.
     */
    public ArrayList<TourPOI> tourPois;

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<TourPOI> getTourPois() {
        return tourPois;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTourPois(ArrayList<TourPOI> tourPois) {
        this.tourPois = tourPois;
    }
}
