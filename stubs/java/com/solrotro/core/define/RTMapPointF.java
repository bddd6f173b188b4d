package com.solrotro.core.define;

/** Stand-in for the map engine's point (see RTMapView). */
public class RTMapPointF {
    public float x, y;

    public RTMapPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
}
