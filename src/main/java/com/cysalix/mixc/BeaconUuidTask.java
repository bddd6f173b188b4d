/*
 * Reads a 16-byte identifier from a beacon: startRead sends the buildCommand38 packet, and
 * onUuidBytes hex-encodes the reply and passes the string to the beacon's O0.
 */
package com.cysalix.mixc;

import android.os.Handler;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Hex;

public class BeaconUuidTask extends BeaconCommand {
    @Override
    public void onUuidBytes(byte[] data) {
        // 取出UUID3的数据
        ByteBuffer uuidBytes = ByteBuffer.wrap(data, 2, 16);
        // The value sits at bytes 2 to 17 of the reply; data shorter than 18 bytes makes
        // ByteBuffer.wrap throw IndexOutOfBoundsException.
        byte[] uuidContent = new byte[16];
        uuidBytes.get(uuidContent);
        String uuid = String.valueOf(Hex.encodeHex(uuidContent));
        log("uuid3: " + uuid);
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.O0(uuid);
        }
    }

    @Override
    public void sendRequest(BeaconCallback callback) {
        ZalvaNia beacon = getBeacon();
        // With no beacon, or when V(2048) returns false, message 3 goes to the handler and the
        // base request is never sent.
        if (beacon == null || !beacon.V(2048)) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(3));
        } else {
            super.sendRequest(callback);
        }
    }

    @Override
    public String getTaskName() {
        return "获取设备UUID3";
    }

    @Override
    public void startRead() {
        sendCommand(PacketBuilder.buildCommand38());
    }
}
