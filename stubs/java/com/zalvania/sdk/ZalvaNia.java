// Stand-in for the BRT beacon SDK's beacon record (no Maven Central package serves the SDK).
package com.zalvania.sdk;

/** One scanned iBeacon: uuid, major, minor, signal strength, the measured power at 1 m and when it was last heard. */
public class ZalvaNia {
    private String uuid;
    private int major;
    private int minor;
    private int rssi;
    private int measuredPower;
    private long lastSeenTime;

    ZalvaNia(String uuid, int major, int minor, int rssi, int measuredPower) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.measuredPower = measuredPower;
    }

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

    /** What tells beacons apart: uuid, major and minor. */
    public String getKey() {
        return uuid + ":" + major + ":" + minor;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }
}
