/*
 * A BLE command that reads one characteristic, located by two UUIDs. It decodes the first two
 * 16-bit words of the value as hardware type and firmware number, stores both on the beacon when
 * one is present, and then reports completion to the listener.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

public class ReadHardwareTypeCommand extends BleCommand {

    private static final String TRANS_NAME = "获取设备类型";

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The timeout is cancelled before the value is inspected, so it cannot fire while this
        // response is handled.
        this.cancelTimeout();
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }
        ByteBuffer bytes = ByteBuffer.wrap(characteristic.getValue());
        // ByteBuffer defaults to big-endian, and masking with 0xffff makes each word unsigned. For
        // example, bytes 0x80 0x01 give getShort -32767, and masking turns that into 0x8001
        // (32769). Values shorter than four bytes throw IndexOutOfBoundsException.
        int hardwareType = bytes.getShort(0) & 0xffff;
        int firmwareNum = bytes.getShort(2) & 0xffff;
        System.out.println(String.format("获取HardwareType: %4x", hardwareType));
        System.out.println(String.format("firmwareNum: %4x", firmwareNum));
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.o0(hardwareType);
            beacon.n0(firmwareNum);
        }
        if (this.listener != null) {
            this.listener.onFinished(this);
        }
        // Returns true on both paths, with or without a decoded value.
        return true;
    }

    @Override
    public String getName() {
        return TRANS_NAME;
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return this.connection.findCharacteristic(BleUuids2.uuidEight, BleUuids2.uuidNine);
    }

    @Override
    public void execute() {
        this.read();
    }
}
