/*
 * Sends an interval to the characteristic found by BleUuids.SERVICE_UUID and CHARACTERISTIC_UUID
 * as a 4-byte value through the inherited write. When the change callback arrives,
 * onCharacteristicChanged cancels the pending timeout, passes the interval to the current beacon's
 * h0 when a beacon exists, notifies any listener and returns true.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

/**
 * 电量广播间隔
 */
public class BatteryIntervalCommand extends BleCommand {

    /**
     * 电量广播间隔
     */
    public final int batteryInterval;

    public BatteryIntervalCommand(int batteryInterval) {
        this.batteryInterval = batteryInterval;
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic, int status) {
        cancelTimeout();
        System.out.println("设置batteryInterval成功:" + batteryInterval);
        ZalvaNia currentBeacon = getBeacon();
        if (currentBeacon != null) {
            currentBeacon.h0(batteryInterval);
        }
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "设置设备advInterval";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.SERVICE_UUID, BleUuids.CHARACTERISTIC_UUID);
    }


    @Override
    public void execute() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        // ByteBuffer is big-endian by default, so 1000 is sent as bytes 00 00 03 E8.
        byteBuffer.putInt(0, batteryInterval);
        write(byteBuffer.array());
    }

}
