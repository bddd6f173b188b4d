/*
 * Reads one GATT characteristic and decodes its value as a 16-byte identifier followed by two
 * unsigned 16-bit numbers. execute starts the read, and the result arrives in
 * onCharacteristicRead, which stops the timeout first. The decoded values go into the beacon
 * object if there is one, and then the listener is told the command has finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Hex;

/**
 * 获取设备的UUID_Major_Minor
 */
public class BeaconUuidReader extends BleCommand {
    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.uuidOne, BleUuids.uuidTwo);
    }

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        if (finishedWithoutValue(characteristic, status)) {
            return true;
        }

        // A wrapped ByteBuffer is big-endian, so the byte pair at 16 and 17 is read high byte
        // first; the value needs at least 20 bytes, or the reads below throw.
        ByteBuffer bf = ByteBuffer.wrap(characteristic.getValue());

        byte[] uu = new byte[16];
        bf.get(uu);
        String uuid = String.valueOf(Hex.encodeHex(uu)).toUpperCase();
        // The absolute getShort ignores the position left by bf.get, and the mask turns the signed
        // short into 0 to 65535, for example bytes FF FE give -2, then 65534.
        int major = bf.getShort(16) & 0xffff;
        int minor = bf.getShort(18) & 0xffff;

        System.out.println("UUID:" + uuid);
        System.out.println("Major:" + major);
        System.out.println("Minor:" + minor);

        ZalvaNia beacon = getBeacon();
        if (beacon != null) {
            beacon.M0(uuid);
            beacon.t0(major);
            beacon.y0(minor);
        }

        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public void execute() {
        read();
    }

    @Override
    public String getName(){
        return "获取设备UUID_Major_Minor";
    }
}
