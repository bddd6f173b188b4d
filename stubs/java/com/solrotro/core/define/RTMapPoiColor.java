package com.solrotro.core.define;

/** Stand-in for the map engine's fill colour of one shop shape (see RTMapView). */
public class RTMapPoiColor {
    public int poiNO;
    public String poiName;
    public RTMapColor color;

    public void setPoiNO(int poiNO) { this.poiNO = poiNO; }
    public void setPoiName(String poiName) { this.poiName = poiName; }
    public void setColor(RTMapColor color) { this.color = color; }
}
