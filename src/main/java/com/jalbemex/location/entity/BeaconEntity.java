/*
 * Keeps one reading per iBeacon, the latest one, until clearBeacon is called. BeaconSensor adds to
 * it and GatherData reads a copy. Every call locks on the instance.
 */
package com.jalbemex.location.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The iBeacons heard since the last clear, the latest reading of each. */
public class BeaconEntity {
    private static final BeaconEntity INSTANCE = new BeaconEntity();
    /**
     * Insertion order is kept, so beacons are listed in the order they were first heard.
     */
    private final Map<String, BeaconInfo> beacons = new LinkedHashMap<>();

    public static BeaconEntity getInstance() {
        return INSTANCE;
    }

    public synchronized void put(BeaconInfo beacon) {
        // The key joins uuid, major and minor, so a new reading from the same beacon replaces the
        // old one and keeps its place in the order.
        beacons.put(beacon.proximityUuid + ":" + beacon.major + ":" + beacon.minor, beacon);
    }

    public synchronized List<BeaconInfo> get() {
        // Returns a copy of the readings, safe to iterate while new scans arrive.
        return new ArrayList<>(beacons.values());
    }

    public synchronized void clearBeacon() {
        beacons.clear();
    }
}
