/*
 * Reads the beacon's Minor value from its GATT characteristic: execute issues a read, and
 * onCharacteristicRead decodes the reply, hands the number to the beacon and reports completion to
 * the listener.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

/**************************************************
 * 描述:蓝牙Minor读取指令。
 **************************************************/

public class BeaconMinorReader extends BleCommand {
    @Override
    public String getName() {
        return "获取设备Minor";
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.SERVICE_UUID, BleUuids.MINOR_UUID);
    }

    @Override
    public void execute() {
        read();
    }

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The reply has arrived, so the pending timeout is cancelled before any other handling.
        cancelTimeout();
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }
        ByteBuffer buf = ByteBuffer.wrap(characteristic.getValue());
        // ByteBuffer defaults to big-endian, and the mask makes the short unsigned: bytes 0xFF
        // 0xFE give -2 as a short and 65534 after masking, while 0x01 0x02 give 258.
        int minor = buf.getShort(0) & 0xffff;
        System.out.println("Minor:" + minor);
        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.y0(minor);
        }
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }
}
