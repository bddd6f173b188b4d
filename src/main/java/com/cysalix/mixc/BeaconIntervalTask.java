/*
 * Beacon command that sends a read-intervals packet. It parses the reply into two unsigned 16-bit
 * values and passes them to the current beacon, if one is set.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BeaconIntervalTask extends BeaconCommand {
    @Override
    public void parseIntervals(byte[] response) {
        // The view starts at offset 2 with 18 bytes, so the response must be at least 20 bytes
        // long or wrap throws IndexOutOfBoundsException.
        ByteBuffer thirdRspBack = ByteBuffer.wrap(response, 2, 18);
        // Reads big-endian and masks to unsigned, so bytes 0x01 0xF4 give 500 and 0xFF 0xFF give
        // 65535 rather than -1.
        int advInterval = thirdRspBack.getShort() & 0xffff;
        int aswInterval = thirdRspBack.getShort() & 0xffff;
        log("advInterval: " + advInterval);
        log("aswInterval: " + aswInterval);

        ZalvaNia beacon = getBeacon();
        if (beacon!=null) {
            beacon.X(advInterval);
            beacon.e0(aswInterval);
        }
    }

    @Override
    public void execute() {
        byte[] readIntervals = PacketBuilder.buildCommand16();
        sendCommand(readIntervals);
    }

    @Override
    public String getTitle() {
        return "获取广播频率";
    }
}
