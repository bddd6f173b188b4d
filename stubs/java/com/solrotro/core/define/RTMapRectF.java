package com.solrotro.core.define;

/** Stand-in for the map engine's rectangle (see RTMapView). */
public class RTMapRectF {
    public RTMapPointF leftTop, rightBottom;

    public RTMapRectF(float left, float top, float right, float bottom) {
        leftTop = new RTMapPointF(left, top);
        rightBottom = new RTMapPointF(right, bottom);
    }
}
