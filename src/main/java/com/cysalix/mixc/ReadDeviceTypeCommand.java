/*
 * A BLE command that reads the device type characteristic, splits its value into a hardware type
 * and a firmware number, and passes both to the beacon before telling the listener it finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class ReadDeviceTypeCommand extends BleCommand {
    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return this.gattClient.findCharacteristic(BleUuids.DEVICE_SERVICE, BleUuids.DEVICE_TYPE_CHARACTERISTIC);
    }

    @Override
    public String getName() {
        return "获取设备类型";
    }

    @Override
    public void execute() {
        read();
    }

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        ByteBuffer buffer = ByteBuffer.wrap(characteristic.getValue());
        // Byte 0 is read unsigned as the hardware type and bytes 1 and 2 as a big-endian unsigned
        // short, e.g. 02 01 0A gives hardware 0x2 and firmware 0x10A; a value shorter than 3 bytes
        // throws IndexOutOfBoundsException.
        int hardwareType = buffer.get(0) & 0xff;
        int firmwareNum = buffer.getShort(1) & 65535;
        System.out.println(String.format("获取HardwareType: %4x", Integer.valueOf(hardwareType)));
        System.out.println(String.format("firmwareNum: %4x", Integer.valueOf(firmwareNum)));
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.o0(hardwareType);
            beacon.n0(firmwareNum);
        }
        BleCommand.BleCommandListener l = this.listener;
        if (l != null) {
            l.onFinished(this);
            return true;
        }
        return true;
    }
}
