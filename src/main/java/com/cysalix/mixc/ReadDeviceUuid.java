/*
 * Requests the device UUID by writing a read-UUID packet, then takes the 16-byte UUID from the
 * reply and passes it as a hex string to the beacon, when one is set.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Hex;

/**
 * 获取设备UUID
 */
public class ReadDeviceUuid extends BeaconCommand {

    @Override
    public void onDataReceived(byte[] data) {
        // The UUID occupies bytes 2 to 17 of the reply, so data must be at least 18 bytes long or
        // wrapping throws IndexOutOfBoundsException.
        ByteBuffer wrapper = ByteBuffer.wrap(data, 2, 16);
        byte[] uuidData = new byte[16];
        wrapper.get(uuidData);
        // encodeHex gives two lowercase hex characters per byte, so the string is 32 characters
        // long.
        String uuid = String.valueOf(Hex.encodeHex(uuidData));
        log("uuid: " + uuid);
        ZalvaNia beacon = getBeacon();
        if(beacon != null){
            beacon.M0(uuid);
        }

    }

    @Override
    public String getName() {
        return "获取设备UUID";
    }

    @Override
    public void execute() {
        byte[] bytes = PacketBuilder.buildReadUuidCommand();
        write(bytes);
    }
}
