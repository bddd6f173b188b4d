/*
 * Collects Wi-Fi connection parameters from a beacon over several response frames, appending each
 * payload to one buffer and requesting the next frame by index. A frame with fewer than 16 payload
 * bytes ends the transfer. The buffer is then split into a zero-terminated name and password,
 * which are stored on the beacon before the listener is told.
 */
package com.cysalix.mixc;

import android.os.Handler;

import com.zalvania.sdk.ZalvaNia;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class BeaconWifiInfoReceiver extends BeaconCommand {

    public ByteArrayOutputStream frameBuffer;
    public int frameIndex = 0;

    public BeaconWifiInfoReceiver() {
        frameBuffer = new ByteArrayOutputStream(256);
    }

    @Override
    public boolean parseResponse(byte[] data) {
        if (!isValidFrame(data)) return false;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.get(); // code
        int len = buffer.get() & 0xFF;
        int index = buffer.getShort() & 0xFFFF;
        // The payload length is the frame length minus the 4 header bytes. A len of 20 gives 16
        // bytes; a len of 4 or less writes nothing.
        int dataLen = len - 4;
        if (dataLen > 0) {
            frameBuffer.write(data, 4, dataLen);
        }
        // A short frame is taken as the last one. A len of 10 gives 6 bytes and ends the transfer,
        // while 16 bytes requests frame index + 1.
        if (dataLen < 16) {
            cancelTimeout();
            byte[] all = frameBuffer.toByteArray();
            // Parsing starts 4 bytes into the collected payload. If the name runs to the end of
            // the buffer, the password is empty.
            int pos = 4;
            int wifiNameStart = pos;
            while (pos < all.length && all[pos] != 0) pos++;
            int wifiNameEnd = pos;
            pos++;
            int pwdStart = pos;
            while (pos < all.length && all[pos] != 0) pos++;
            int pwdEnd = pos;
            String wifiName = wifiNameEnd > wifiNameStart ? new String(all, wifiNameStart, wifiNameEnd - wifiNameStart) : "";
            String wifiPwd = pwdEnd > pwdStart ? new String(all, pwdStart, pwdEnd - pwdStart) : "";
            ZalvaNia beacon = getBeacon();
            if (beacon != null) {
                beacon.V = wifiName;
                beacon.W = wifiPwd;
            }
            if (listener != null) {
                listener.onFinished(this);
            }
            return true;
        }
        // 未收完继续准备下一帧
        frameIndex = index + 1;
        execute(); // 发送下一帧请求
        return true;
    }

    @Override
    public void attachGattAndStart(BeaconGattHelper gattHelper) {
        ZalvaNia beacon = getBeacon();
        // Without a beacon that passes V(1024), the command does not start; it only posts message
        // 3 to its handler.
        if (beacon == null || !beacon.V(1024)) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(3));
            return;
        }
        super.attachGattAndStart(gattHelper);
    }

    @Override
    public String getName() {
        return "获取WIFI连接参数";
    }

    @Override
    public void execute() {
        write(PacketBuilder.buildIndexCommand65(frameIndex));
    }
}
