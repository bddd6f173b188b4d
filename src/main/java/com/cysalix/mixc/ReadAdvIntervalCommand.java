package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

/**
 * 读取发射间隔
 */
public class ReadAdvIntervalCommand extends BleCommand {
    /**
     * A failed read or a value shorter than two bytes is not handled and the timeout is left to run.
     * Otherwise the timeout is cancelled first, then the value is parsed and the beacon updated, and only
     * after that is the listener told of success.
     */
    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        if (status != BluetoothGatt.GATT_SUCCESS || value == null || value.length < 2) {
            return false;
        }
        cancelTimeout();
        
        ByteBuffer buffer = ByteBuffer.wrap(value);
        // Reads the first two bytes big-endian as an unsigned value, so bytes 0x01 0x40 give 320.
        // A value shorter than two bytes does not reach this point.
        int advInterval = buffer.getShort(0) & 0xFFFF;
        
        System.out.println("[发射间隔]adv_interval:" + advInterval);
        
        // 更新 ZalvaNia 对象
        ZalvaNia beacon = getBeacon();
        // With no beacon, the listener is still told of success.
        if (beacon != null) {
            beacon.X(advInterval);
        }
        
        // 回调成功
        if (listener != null) {
            listener.onSuccess(this);
        }
        
        return true;
    }

    @Override
    public String getName() {
        return "获取发射间隔";
    }
    
    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleCharacteristics.find(BleUuids.SERVICE, BleUuids.ADV_INTERVAL);
    }

    @Override
    public void execute() {
        read();
    }
}
