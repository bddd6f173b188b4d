/*
 * An immutable record of one iBeacon reading: identity (uuid, major, minor) and signal values
 * (accuracy, rssi, txPower), all set once by the constructor.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * 扫描到的一个 iBeacon
 */
public class BeaconModel implements Serializable {

    private String uuid;
    private int major;
    private int minor;
    private double accuracy;
    private int rssi;
    private int txPower;

    /**
     * Arguments go straight into the fields with no range check, so a major outside the 16-bit
     * range of 0 to 65535 is stored as given.
     */
    public BeaconModel(String uuid, int major, int minor, double accuracy, int rssi, int txPower) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.accuracy = accuracy;
        this.rssi = rssi;
        this.txPower = txPower;
    }

    /**
     * There are no setters, so a new reading needs a new object.
     */
    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getRssi() {
        return rssi;
    }

    public int getTxPower() {
        return txPower;
    }
}
