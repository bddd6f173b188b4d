// Stand-in for the BRT beacon SDK's beacon record (no Maven Central package serves the SDK).
package com.zalvania.sdk;

/** One scanned iBeacon: uuid, major, minor, signal strength and the measured power at 1 m. */
public class ZalvaNia {
    private String uuid;
    private int major;
    private int minor;
    private int rssi;
    private int measuredPower;

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    int getMeasuredPower() {
        return measuredPower;
    }
}
