/*
 * Carries an AltBeacon Region together with a flag for whether it is inside that region, and
 * converts the pair to and from an Android Bundle using the REGION_KEY and INSIDE_KEY entries.
 */
package com.cysalix.mixc;

import android.os.Bundle;

import org.altbeacon.beacon.Region;

/**
 * A data object for encapsulating monitoring information.
 */
public class BeaconMonitoringData {
    public static final String MONITORING_DATA_KEY = "MonitoringData";
    public static final String REGION_KEY = "region";
    public static final String INSIDE_KEY = "inside";

    public final boolean inside;
    public final Region region;

    public BeaconMonitoringData(boolean inside, Region region) {
        this.inside = inside;
        this.region = region;
    }

    public static BeaconMonitoringData fromBundle(Bundle bundle) {
        // Sets the loader the bundle uses when it unparcels its contents, so that the Region class
        // can be resolved when it is read back.
        bundle.setClassLoader(Region.class.getClassLoader());
        Region region = bundle.get(REGION_KEY) != null ? (Region) bundle.getSerializable(REGION_KEY) : null;
        // getBoolean returns false when the key is absent, so a bundle without the flag reads as
        // not inside.
        Boolean inside = bundle.getBoolean(INSIDE_KEY);
        return new BeaconMonitoringData(inside, region);
    }

    public Region getRegion() {
        return region;
    }

    public boolean isInside() {
        return inside;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(REGION_KEY, region);
        bundle.putBoolean(INSIDE_KEY, inside);
        return bundle;
    }

}
