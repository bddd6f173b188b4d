/*
 * BLE command that reads the device-name characteristic. When the read returns, it decodes the
 * name, passes it through BeaconNameEncoder to the current beacon, and tells the listener the
 * command finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

public class ReadDeviceNameOperation extends BleCommand {

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The timeout is cancelled first so it cannot fire for a read that has already answered.
        cancelTimeout();
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }

        byte[] bytes = characteristic.getValue();

        // At most the first 16 bytes are decoded with the platform default charset, and
        // surrounding whitespace is trimmed.
        String deviceName = new String(bytes, 0, Math.min(16, bytes.length)).trim();
        System.out.println("获取名字:" + deviceName);

        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            // Without a beacon, the name is only printed.
            beacon.E0(BeaconNameEncoder.encode(deviceName));
        }

        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public String getName() {
        return "获取设备名称";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return gattHelper.findCharacteristic(BleUuids.SERVICE, BleUuids.DEVICE_NAME);
    }

    @Override
    public void execute() {
        read();
    }
}
