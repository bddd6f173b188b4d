// Stand-in for the BRT beacon SDK's beacon parser (no Maven Central package serves the SDK).
package com.zalvania.sdk;

/** Beacon helpers. */
public final class BeaconParser {
    private BeaconParser() {
    }

    /** Estimated distance in metres from the rssi and the measured power at 1 m (iBeacon path-loss model). */
    public static double calculateAccuracy(ZalvaNia beacon) {
        int rssi = beacon.getRssi();
        int txPower = beacon.getMeasuredPower();
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }
}
