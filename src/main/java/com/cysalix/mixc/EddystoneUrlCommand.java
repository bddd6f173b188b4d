/*
 * Beacon command for an Eddystone URL: send writes a text packet built from the URL, and
 * onWriteBytes hands the URL to the beacon from getBeacon, skipping when none is available.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

public class EddystoneUrlCommand extends BeaconCommand {

    public final String url;

    public EddystoneUrlCommand(String url) {
        this.url = url;
    }

    @Override
    public void onWriteBytes(byte[] bytes) {
        ZalvaNia zalvaNia = getBeacon();
        if (zalvaNia == null) {
            return;
        }
        zalvaNia.K0(url);

    }

    @Override
    public String getDescription() {
        return "设置EddyStoneURL";
    }

    @Override
    public void send() {
        writeData(PacketBuilder.buildTextCommand23(url));
    }
}
