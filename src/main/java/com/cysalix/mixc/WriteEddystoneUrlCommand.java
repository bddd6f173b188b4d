/*
 * BLE command that writes an encoded URL to the Eddystone URL characteristic. When a
 * characteristic change arrives, it records the URL on the beacon and notifies the listener.
 * execute encodes the URL with TextCodec and writes it, keeping only the first 18 bytes when the
 * encoding is longer.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

/**
 * 设置EddyStone URL（字符串）
 */
public class WriteEddystoneUrlCommand extends BleCommand {
    /**
     * Kept as the full string, and it is this string, not the written bytes, that is reported to
     * the beacon.
     */
    public final String url;
    public WriteEddystoneUrlCommand(String url){
        this.url = url;
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The characteristic value is not read here; the change callback itself counts as
        // completion.
        cancelTimeout();
        System.out.println("设置EddyStoneURL成功:" + url);
        ZalvaNia beacon = getBeacon();
        if(beacon != null){
            beacon.K0(url);
        }

        if(listener != null){
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "设置EddyStone";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids2.SERVICE, BleUuids2.EDDYSTONE_URL);
    }

    @Override
    public void execute() {
        byte[] bytes = TextCodec.encode(url);

        // at most 18 bytes are written
        if (bytes.length <= 18) {
            write(bytes);
        } else {
            // Longer encodings are truncated, not rejected: a 25-byte encoding writes bytes 0 to
            // 17 and drops the other 7.
            ByteBuffer buffer = ByteBuffer.allocate(18);
            buffer.put(bytes, 0, 18);
            write(buffer.array());
        }
    }
}
