package com.jaldevex.android.amazinglocator.util;

/** A GPS reading sent over the socket, with its coordinate frame. */
public class GpsDataModel extends DataModel<GpsLocation> {
    public String frame;

    public GpsDataModel(double timestamp) {
        super(timestamp);
    }
}
