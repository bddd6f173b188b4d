/*
 * Reads a name string from a BLE characteristic. execute() issues a read on the characteristic
 * found by the two UUIDs. The read callback decodes the value, passes it through BeaconNameEncoder
 * to the beacon object when one exists, and then reports completion to the listener.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

public class BleDeviceNameCommand extends BleCommand {


    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleCharacteristics.findCharacteristic(
                BleUuids2.uuidOne,
                BleUuids2.uuidThree);
    }

    @Override
    public String getName() {
        return "获取设备名称";
    }

    @Override
    public void execute() {
      read();
    }

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        // 只取前16字节作为名称
        String rawName = new String(characteristic.getValue(), 0, Math.min(16, characteristic.getValue().length)).trim();
        System.out.println("获取名字:" + rawName);
         ZalvaNia b = getBeacon();
        if (b != null){
            b.E0(BeaconNameEncoder.encode(rawName));
        }
        if (listener != null){
            listener.onFinished(this);
        }
        return true;
    }

}
