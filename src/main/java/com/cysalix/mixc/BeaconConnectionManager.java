/*
 * Declares the contract for beacon handling: starting, stopping and checking a scan, then
 * monitoring, connecting to, disconnecting from and querying devices keyed by a String address,
 * with a listener passed alongside each monitoring or connection call.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.UUID;

public abstract interface BeaconConnectionManager
{
    public abstract String getDeviceAddress();

    public abstract void startScan();

    public abstract void stopScan();

    public abstract boolean isScanning();

    /**
     * Monitoring, connecting and listener removal each return a boolean outcome that callers can
     * check per address.
     */
    public abstract boolean startMonitoring(String address, com.zalvania.sdk.c_2 listener);

    public abstract boolean stopMonitoring(String address, com.zalvania.sdk.c_2 listener);

    public abstract boolean connect(String address, com.zalvania.sdk.c_2 listener);

    public abstract boolean connectWithTag(String address, com.zalvania.sdk.c_2 listener, String tag);

    public abstract boolean removeListener(String address, com.zalvania.sdk.c_2 listener);

    public abstract boolean isConnected(String address);

    public abstract void disconnect(String address);

    public abstract boolean isPaired(String address);

    /**
     * Beacon lookups are per address: getBeacons returns a list, and findBeacon picks one by UUID.
     */
    public abstract ArrayList<com.zalvania.sdk.d> getBeacons(String address);

    public abstract com.zalvania.sdk.d findBeacon(String address, UUID uuid);
}
