/*
 * Reads the characteristic BleUuids.BATTERY_CHARACTERISTIC under BleUuids.SERVICE. execute issues
 * the read, and onCharacteristicRead handles the reply: it cancels the timeout, stops early when
 * finishedWithoutValue says so, decodes the value, hands it to the beacon from getBeacon() when
 * there is one, and tells the listener it finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BatteryLevelReader extends BleCommand {
    @Override
    public String getName() {
        return "获取电量";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.SERVICE, BleUuids.BATTERY_CHARACTERISTIC);
    }

    @Override
    public void execute() {
        read();
    }

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }

        short value;
        ByteBuffer sb = ByteBuffer.wrap(characteristic.getValue());
        // A one-byte value is read as signed, so 0xFF gives -1. Longer values use their first two
        // bytes big-endian, so 0x00 0x64 gives 100.
        if (sb.capacity() == 1) {
            value = sb.get(0);
        } else {
            value = sb.getShort(0);
        }
        System.out.println("temprature: " + value);

        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.G0(value);
        }

        if (listener != null) {
            listener.onFinished(this);
        }

        return true;
    }
}
