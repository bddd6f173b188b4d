/*
 * Reads one BLE characteristic, located by two UUID constants, and hands its formatted value to
 * the current beacon. execute issues the read. onCharacteristicRead cancels the pending timeout
 * and, on GATT success with a non-null value, encodes the value, logs it and passes it to the
 * beacon's K0.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.zalvania.sdk.ZalvaNia;

public class EddystoneReadCallback extends BleCommand {

    @Override
    public boolean onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();

        byte[] datas = characteristic.getValue();
        if (status == BluetoothGatt.GATT_SUCCESS && datas != null) {
            // only the first 18 bytes carry the Eddystone data
            if (datas.length > 18) {
                datas = TextCodec.subBytes(datas, 0, 18);
            }

            String eddStone = PowerUtil.format(TextCodec.encode(datas));
            System.out.println("获取EddyStone:" + eddStone);

            ZalvaNia beacon = getBeacon();
            if (beacon != null) {
                beacon.K0(eddStone);
            }
        }

        // The listener is notified on failure as well as on success, and the callback always
        // returns true.
        if (listener != null) {
            listener.onFinished(this);
        }

        return true;
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids2.uuidOne, BleUuids2.uuidSeven);
    }

    @Override
    public void execute() {
        read();
    }
}
