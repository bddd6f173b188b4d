/*
 * BLE command that writes a device name to one GATT characteristic. When that characteristic
 * reports a change, it cancels the timeout, passes the name to the object from getBeacon and tells
 * the listener the command finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class SetDeviceNameCommand extends BleCommand {
    public String deviceName;

    public SetDeviceNameCommand(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.getCharacteristic(BleUuids.uuidOne, BleUuids.uuidThree);
    }

    @Override
    public void execute() {
        // Fixed 20-byte payload; the name is truncated to 16 bytes
        ByteBuffer sendByteBuffer = ByteBuffer.allocate(20);
        if (deviceName != null) {
            // getBytes uses the platform default charset, so the limit counts bytes: a name with
            // multi-byte characters can be cut inside a character.
            byte[] bytes = deviceName.getBytes();
            int len = bytes.length;
            sendByteBuffer.put(bytes, 0, len > 16 ? 16 : len);
        }
        // The whole 20-byte array is sent; bytes past the name stay zero, and a null name sends
        // all zeros.
        write(sendByteBuffer.array());
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        System.out.println("设置名字成功:" + deviceName);
        ZalvaNia zalvaNia = getBeacon();
        if (zalvaNia != null) {
            zalvaNia.E0(deviceName);
        }
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "设置设备名称";
    }
}
