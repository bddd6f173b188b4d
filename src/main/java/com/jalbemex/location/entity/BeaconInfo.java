/*
 * Holds one iBeacon reading as BeaconSensor parses it: the UUID text, major and minor in the range
 * 0 to 65535, and the RSSI. BeaconEntity keys readings by the first three, and GatherData writes
 * all four into the report.
 */
package com.jalbemex.location.entity;

/** One iBeacon heard: its UUID, major, minor and signal strength. */
public class BeaconInfo {
    public String proximityUuid;
    public int major, minor, rssi;

    public BeaconInfo(String proximityUuid, int major, int minor, int rssi) {
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
    }

    public String getProximityUuid() {
        return proximityUuid;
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
}
