package com.jaldevex.android.amazinglocator.util;

/** A GPS position as collected: longitude, latitude, accuracy in metres. */
public class GpsLocation {
    public double longitude, latitude;
    public float accuracy;

    public GpsLocation(double longitude, double latitude, float accuracy) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
    }
}
