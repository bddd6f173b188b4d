/*
 * Beacon command that sends the packet built by PacketBuilder.buildCommand20 and, when the reply
 * arrives, hands the four bytes after the two-byte header to the current beacon object through L0.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BroadcastDataCommand extends BeaconCommand {
    @Override
    public void execute() {
        byte[] packet20 = PacketBuilder.buildCommand20();
        sendCommand(packet20);
    }

    @Override
    public void onReceive(byte[] respData) {
        // Skip the two header bytes and read the four data bytes
        ByteBuffer buffer = ByteBuffer.wrap(respData, 2, respData.length - 2);
        // A reply shorter than six bytes makes the get throw BufferUnderflowException.
        byte[] data = new byte[4];
        buffer.get(data);
        ZalvaNia zalvaNia = getBeacon();
        if (zalvaNia != null)
            zalvaNia.L0(data);
    }

    @Override
    public String getDescription() {
        return "获取用户广播数据";
    }
}
