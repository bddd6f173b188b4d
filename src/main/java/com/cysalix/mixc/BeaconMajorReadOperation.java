/*
 * Reads a beacon's Major value over BLE GATT. execute starts the read. onCharacteristicRead
 * cancels the timeout, then decodes the first two bytes as an unsigned value. It hands that value
 * to the beacon and notifies the listener.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BeaconMajorReadOperation extends BleCommand {
    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        // When no value came back, the method returns at once, without touching the beacon or the
        // listener.
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }
        ByteBuffer buffer = ByteBuffer.wrap(characteristic.getValue());
        // ByteBuffer is big-endian by default, and & 0xffff makes the short unsigned: bytes 0x27
        // 0x11 give 10001, and 0xFF 0xFF give 65535, not -1.
        int major = buffer.getShort(0) & 0xffff;
        System.out.println("Major:" + major);

        // With no beacon the update is skipped, but the listener is still told the command
        // finished.
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.t0(major);
        }

        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "获取设备Major";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.SERVICE, BleUuids.MAJOR);
    }

    @Override
    public void execute() {
        read();
    }
}
