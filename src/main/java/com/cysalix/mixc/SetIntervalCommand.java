/*
 * Beacon command that sends the interval in a PacketBuilder index-68 packet. On reply, it copies
 * the same value into the beacon's T.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

public class SetIntervalCommand extends BeaconCommand {
    public int interval;

    public SetIntervalCommand(int interval) {
        this.interval = interval;
        setTimeout(40000L);
    }

    @Override
    public void execute() {
        ZalvaNia zalvaNia = getBeacon();
        // Only supported when the beacon reports 0x520; otherwise report message 3
        if (zalvaNia != null && zalvaNia.r() == 0x520) {
            byte[] packet68 = PacketBuilder.buildIndexCommand68(interval);
            sendCommand(packet68);
        } else {
            handler.sendMessage(handler.obtainMessage(3));
        }
    }

    @Override
    public void onReceive(byte[] respData) {
        // The base class handles the reply first. The interval is copied afterward, and only if a
        // beacon is still present.
        super.onReceive(respData);
        ZalvaNia zalvaNiaLocal = getBeacon();
        if (zalvaNiaLocal != null) {
            zalvaNiaLocal.T = interval;
        }
    }

    @Override
    public String getDescription() {
        return "设置自动重连";
    }
}
