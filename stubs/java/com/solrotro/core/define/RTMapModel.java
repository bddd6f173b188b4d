package com.solrotro.core.define;

/** Stand-in for one shape of a loaded map scene (see RTMapView, which loads none). */
public class RTMapModel {
    public String mName, mCategory;
    public RTMapPointF mCenter;
    public int mStyle, mPoiID;
    public float mWallHeight;
    public RTMapPointF[] mCoords = new RTMapPointF[0];
    public RTMapPointF mInterSection;

    public String getName() { return mName; }
    public int getPoiID() { return mPoiID; }
    public int getStyle() { return mStyle; }
    public float getWallHeight() { return mWallHeight; }
    public RTMapPointF[] getCoords() { return mCoords; }
    public RTMapPointF getInterSection() { return mInterSection; }
}
