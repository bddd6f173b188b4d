/*
 * Holds the access points of the latest Wi-Fi scan only. Each put replaces the whole set, and
 * GatherData reads a copy. All calls lock on the instance.
 */
package com.jalbemex.location.entity;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/** The access points of the latest Wi-Fi scan. */
public class WifiEntity {
    private static final WifiEntity INSTANCE = new WifiEntity();
    private final List<MacRssEntity> aps = new ArrayList<>();

    public static WifiEntity getInstance() {
        return INSTANCE;
    }

    public synchronized void put(List<ScanResult> results) {
        // The earlier scan is cleared first, so access points no longer heard drop out.
        aps.clear();
        // Stores each result's BSSID and level, in the scan's order.
        for (ScanResult result : results) aps.add(new MacRssEntity(result.BSSID, result.level));
    }

    public synchronized List<MacRssEntity> get() {
        // Returns a copy of the list, safe to iterate while a new scan is stored.
        return new ArrayList<>(aps);
    }

    public synchronized void clearAp() {
        aps.clear();
    }
}
