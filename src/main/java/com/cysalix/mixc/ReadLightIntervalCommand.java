/*
 * BLE command that reads the light-interval characteristic and hands its value to the beacon.
 * execute issues the read. onCharacteristicRead cancels the timeout, decodes the first two bytes,
 * stores them on the beacon if present and notifies the listener, and it returns true on both
 * paths.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

/**
 * 获取光感间隔
 */
public class ReadLightIntervalCommand extends BleCommand {

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Done before any other step, so the early return below also has its timeout cancelled.
        cancelTimeout();
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }
        byte[] bytes = characteristic.getValue();
        ByteBuffer wrapper = ByteBuffer.wrap(bytes);
        // ByteBuffer reads big-endian and the mask makes the value unsigned: bytes 0x01 0x2C give
        // 300, and 0xFF 0xFF give 65535 rather than -1.
        int light_interval = wrapper.getShort(0)&0xffff;
        System.out.println("[光感间隔]light_interval:" + light_interval);
        ZalvaNia beacon = getBeacon();
        if(beacon != null){
            beacon.r0(light_interval);
        }

        // Listener may be null, in which case the command completes without notifying anyone.
        if(listener != null){
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "获取光感间隔";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.SERVICE, BleUuids.LIGHT_INTERVAL);
    }

    @Override
    public void execute() {
        read();
    }
}
