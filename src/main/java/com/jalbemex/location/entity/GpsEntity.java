package com.jalbemex.location.entity;

import android.location.GpsSatellite;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/** The latest GPS fix and satellites, for the locating report (which tells indoors from outdoors by them). */
public class GpsEntity {
    private static final GpsEntity INSTANCE = new GpsEntity();
    private Location location;
    private final List<GpsSatellite> snrs = new ArrayList<>();
    private long startTime, timestampGpsStateChange;

    public static GpsEntity getInstance() {
        return INSTANCE;
    }

    public synchronized void setLocation(Location location) {
        this.location = location;
    }

    public synchronized Location getLocation() {
        return location;
    }

    /** The building the GPS fix names: none, the locating service decides the building. */
    public String getBuild() {
        return "";
    }

    public synchronized void setSnrs(List<GpsSatellite> list) {
        snrs.clear();
        snrs.addAll(list);
    }

    public synchronized void clearSnr() {
        snrs.clear();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimestampGpsStateChange(long time) {
        timestampGpsStateChange = time;
    }
}
