/*
 * Reads a WiFi hotspot configuration from a beacon in several packets. send checks the beacon
 * before sending; each onPacketReceived appends the payload, and while packets hold a full 16
 * bytes it asks for the next index through sendNextRequest. A shorter packet ends the transfer:
 * the bytes are split into four header values, an SSID and a password, stored on the beacon, and
 * the listener is told.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ZalvaNia;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 获取WIFI热点配置
 */
public class WifiHotspotConfigCommand extends BeaconCommand {

    /**
     * Packet index to request next; sendNextRequest writes it, and each full packet sets it to its
     * own index plus one.
     */
    public int nextPacketOffset = 0;
    /**
     * Accumulates payloads across packets until a short packet completes the transfer.
     */
    public ByteArrayOutputStream receivedData = new ByteArrayOutputStream(256);
    public int dataType;
    public int dataSubtype;
    public int dataFlagA;
    public int dataFlagB;

    @Override
    public boolean onPacketReceived(byte[] packet) {
        if (!isValidResponse(packet)) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        buffer.get();
        // The length byte counts the 4 header bytes, e.g. 20 gives 16 payload bytes and 18 gives
        // 14.
        int dataLen = (buffer.get() & 0xff) - 4;
        // Masking reads the packet index as unsigned, so 0xFFFF gives 65535, not -1.
        int index = ((int) buffer.getShort()) & 0xffff;
        if (dataLen > 0) {
            receivedData.write(packet, 4, dataLen);
        }
        // A payload under 16 bytes marks the last packet, e.g. 14 bytes finishes while 16 requests
        // more.
        if (dataLen < 16) {
            cancelTimeout();
            byte[] wholeData = receivedData.toByteArray();
            int i = 4;
            // After 4 header bytes come an SSID and a password, each ending at a zero byte or at
            // the end of data.
            while (i < wholeData.length && wholeData[i] != 0) {
                i++;
            }
            int ssidIndex = i;
            int j = i + 1;
            while (j < wholeData.length && wholeData[j] != 0) {
                j++;
            }
            int passwordIndex = j;
            this.dataType = wholeData[0];
            this.dataSubtype = wholeData[1];
            this.dataFlagA = wholeData[2];
            this.dataFlagB = wholeData[3];
            String wifiPassword = "";
            // E.g. bytes 4..7 "home" then 0 give ssidIndex 8 and SSID "home"; decoding uses the
            // platform default charset.
            String wifiSsid = ssidIndex > 4 ? new String(wholeData, 4, ssidIndex - 4) : "";
            if (passwordIndex > ssidIndex + 1) {
                wifiPassword = new String(wholeData, ssidIndex + 1, passwordIndex - (ssidIndex + 1));
            }
            ZalvaNia beacon = getBeacon();
            if (beacon != null) {
                beacon.X = wifiSsid;
                beacon.Y = wifiPassword;
                beacon.Z = dataType;
                beacon.a0 = dataSubtype;
                beacon.b0 = dataFlagA;
                beacon.k0 = dataFlagB;
            }
            if (listener != null) {
                listener.onFinished(this);
            }
            return true;
        }
        // Not the last packet, so ask for the one after this index.
        this.nextPacketOffset = index + 1;
        sendNextRequest();
        return true;
    }

    @Override
    public void send(BeaconGattClient gatt) {
        ZalvaNia beacon = getBeacon();
        // Without a beacon, or when V(1024) is false, message 3 goes to the handler and nothing is
        // sent.
        if (beacon == null || !beacon.V(1024)) {
            this.handler.sendMessage(this.handler.obtainMessage(3));
        } else {
            super.send(gatt);
        }
    }

    @Override
    public String getTitle() {
        return "获取WIFI热点配置";
    }

    @Override
    public void sendNextRequest() {
        write(PacketBuilder.buildIndexCommand67(nextPacketOffset));
    }
}
