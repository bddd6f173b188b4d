/*
 * Reads the auto-sleep characteristic from the GATT service named in BleUuids and hands its first
 * byte to the current beacon. execute issues the read, and onCharacteristicRead finishes the
 * command. It cancels the timeout, stops early when finishedWithoutValue says so, and otherwise
 * passes the unsigned byte to the beacon's f0 and notifies the listener.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class BluetoothAutoSleepCharacteristic extends BleCommand {
    /**
     * Returns true on every path, including when there is no beacon or listener.
     */
    @Override // com.cysalix.mixc.BleCommand
    public boolean onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        cancelTimeout();
        if (finishedWithoutValue(bluetoothGattCharacteristic, status)) {
            return true;
        }
        // & 255 turns the signed byte into the range 0 to 255, so byte -1 becomes 255. An empty
        // value array reaching this line would make get(0) throw IndexOutOfBoundsException.
        int value = ByteBuffer.wrap(bluetoothGattCharacteristic.getValue()).get(0) & 255;
        System.out.println("autosleep: " + value);
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.f0(value);
        }
        if (this.listener == null) {
            return true;
        }
        this.listener.onFinished(this);
        return true;
    }

    @Override // com.cysalix.mixc.BleCommand
    public String getName() {
        return "获取自动休眠";
    }

    @Override // com.cysalix.mixc.BleCommand
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.getCharacteristic(BleUuids.SERVICE, BleUuids.AUTO_SLEEP);
    }

    @Override // com.cysalix.mixc.BleCommand
    public void execute() {
        read();
    }
}
