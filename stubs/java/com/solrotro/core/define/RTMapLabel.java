package com.solrotro.core.define;

import android.graphics.Bitmap;

/** Stand-in for the map engine's image label at a map point (see RTMapView). */
public class RTMapLabel {
    public Bitmap bitmap;
    public String id;
    public RTMapPointF position, anchor;
    public float rotation;

    public RTMapLabel(Bitmap bitmap, String id, RTMapPointF position, RTMapPointF anchor) {
        this.bitmap = bitmap;
        this.id = id;
        this.position = position;
        this.anchor = anchor;
    }
}
