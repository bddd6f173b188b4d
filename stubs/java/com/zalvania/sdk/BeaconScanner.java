// Stand-in for the BRT beacon SDK's scanner (no Maven Central package serves the SDK): it finds no beacons.
package com.zalvania.sdk;

/** Keeps the scan settings; start() and stop() only switch the started flag, so no beacon is ever reported. */
public class BeaconScanner {
    private long beaconTimeout;
    private boolean sortEnabled;
    private long scanPeriod;
    private int scanMode;
    private BeaconListener listener;
    private boolean started;

    public void setBeaconTimeout(long beaconTimeout) {
        this.beaconTimeout = beaconTimeout;
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    public void setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void setListener(BeaconListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
