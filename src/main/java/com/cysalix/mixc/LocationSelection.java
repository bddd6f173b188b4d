/*
 * Mutable holder for a location choice. It has an int type plus an area, a selected mall, a mall
 * for the located position, a tip text and a home activity view, each with a plain getter and
 * setter. Only type is set by the constructor; the other fields stay null until their setters run.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;

public class LocationSelection {
    /**
     * These are the named type values, but neither the constructor nor setType checks against
     * them, so any int is accepted.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public int type;
    public AreaModel areaModel;
    public MallModel mallModel;
    public MallModel locationMallModel;
    public String tip;

    public HomeActivityView homeActivityView;

    public AreaModel getAreaModel() {
        return areaModel;
    }

    public HomeActivityView getHomeActivityView() {
        return homeActivityView;
    }

    public MallModel getLocationMallModel() {
        return locationMallModel;
    }

    public MallModel getMallModel() {
        return mallModel;
    }

    public LocationSelection(int type) {
        this.type = type;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public void setAreaModel(AreaModel areaModel) {
        this.areaModel = areaModel;
    }

    public void setHomeActivityView(HomeActivityView homeActivityView) {
        this.homeActivityView = homeActivityView;
    }

    public void setLocationMallModel(MallModel locationMallModel) {
        this.locationMallModel = locationMallModel;
    }

    public void setMallModel(MallModel mallModel) {
        this.mallModel = mallModel;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(int type) {
        this.type = type;
    }
}
