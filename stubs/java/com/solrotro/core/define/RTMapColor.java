package com.solrotro.core.define;

/** Stand-in for the map engine's RGBA colour, each part 0..1 (see RTMapView). */
public class RTMapColor {
    public float r, g, b, a;

    public RTMapColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
