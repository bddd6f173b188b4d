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
        write(firmware.getHeader());
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        System.out.println("onCharacteristicWrite:" + status);
        // A failed status is only logged. The timeout is still cancelled and the listener is still
        // told the command finished.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            System.out.println("onCharacteristicWrite:写入失败!");
        }

        cancelTimeout();

        if (listener != null) {
            listener.onFinished(this);
        }

        return true;
    }
}
