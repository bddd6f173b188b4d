/*
 * Sends the request built by PacketBuilder.buildCommand18 and decodes the reply into two interval
 * values, logging them and handing them to the beacon when getBeacon returns one.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BeaconTemperatureCommand extends BeaconCommand {

    @Override
    public void sendRequest() {
        sendCommand(PacketBuilder.buildCommand18());
    }

    /** Reads the battery and temperature sampling intervals, two unsigned 16-bit values after a 2-byte header. */
    @Override
    public void onResponse(byte[] packet) {
        // The packet must hold at least 20 bytes or wrap throws IndexOutOfBoundsException;
        // getShort reads big-endian by default.
        ByteBuffer buffer = ByteBuffer.wrap(packet, 2, 18);
        int batteryIntervalMillis = buffer.getShort();
        // Masking reads the short as unsigned: bytes FF FF give 65535, not -1.
        batteryIntervalMillis &= 0xFFFF;

        int temperatureIntervalMillis = buffer.getShort();
        temperatureIntervalMillis &= 0xFFFF;
        log("batteryIntervalMillis:" + batteryIntervalMillis + ", temperatureIntervalMillis:" + temperatureIntervalMillis);

        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.h0(batteryIntervalMillis);
            beacon.H0(temperatureIntervalMillis);
        }
    }

    @Override
    public String getName() {
        return "获取温感电量间隔";
    }
}
