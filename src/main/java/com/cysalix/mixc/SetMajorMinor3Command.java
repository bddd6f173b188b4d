/*
 * Beacon command carrying a major and minor pair. buildCommand encodes both as the payload, and
 * handleRequest sends it only when the beacon's V(2048) check passes. After the write, onWrite
 * passes major and minor to the beacon's v0 and A0.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

public class SetMajorMinor3Command extends BeaconCommand {

    public final int major;
    public final int minor;

    @Override
    public void onWrite(byte[] response) {
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.v0(major);
            beacon.A0(minor);
        }
    }

    @Override
    public void handleRequest(BeaconGattHelper beaconGattHelper) {
        ZalvaNia beacon = getBeacon();
        // A null beacon takes the same path as a failed check, posting message 3 to the handler
        // instead of sending.
        if (beacon != null && beacon.V(2048)) {
            super.handleRequest(beaconGattHelper);
        } else {
            handler.sendMessage(handler.obtainMessage(3));
        }
    }

    public SetMajorMinor3Command (int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String getDescription() {
        return "设置Major_Minor3";
    }

    @Override
    public void buildCommand() {
        byte[] data = PacketBuilder.buildShortPairCommand41(major, minor);
        setPayload(data);
    }

}
