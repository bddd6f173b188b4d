package com.solrotro.core.define;

/** Stand-in for the map engine's camera state (see RTMapView). */
public class RTMapState {
    public float mZoomScale, mRotatAngle, mPitchAngle;
}
