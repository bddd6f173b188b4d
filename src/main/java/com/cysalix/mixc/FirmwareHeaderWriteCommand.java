/*
 * A BLE command that writes a firmware file's header to one GATT characteristic and tells its
 * listener the command finished once the write callback reports success.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class FirmwareHeaderWriteCommand extends BleCommand {

    public final FirmwareFile firmware;
    public final FirmwareWriteCallback writeCallback;
    public FirmwareHeaderWriteCommand(FirmwareFile firmware, FirmwareWriteCallback callback) {
        this.firmware = firmware;
        this.writeCallback = callback;
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids2.uuidEight, BleUuids2.uuidTen);
    }

    @Override
    public void execute() {
        log("写入固件头开始!");
        // write comes from BleCommand; completion is not signalled here but later, through
        // onCharacteristicChanged.
        write(firmware.getHeader());
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        System.out.println("onCharacteristicWrite:" + status);
        // A failed status is logged and the command is not reported finished; the pending
        // timeout is left running to handle the failure.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            System.out.println("onCharacteristicWrite:写入失败!");
            return true;
        }

        // The timeout is cancelled only on the success path, before the listener is told the
        // command finished.
        cancelTimeout();

        if (listener != null) {
            listener.onFinished(this);
        }

        return true;
    }
}
