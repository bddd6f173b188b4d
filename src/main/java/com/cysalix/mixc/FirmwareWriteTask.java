package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 写入数据任务
 */
public class FirmwareWriteTask extends BleCommand {
    public final FirmwareFile firmware;
    public final BleSession session;

    public FirmwareWriteTask(FirmwareFile firmware, BleSession session) {
        this.firmware = firmware;
        this.session = session;
    }

    /**
     * A successful write cancels the timeout and tells the listener the task finished. A failed
     * write is logged and the pending timeout is left running to handle the failure.
     */
    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        System.out.println("onCharacteristicWrite:" + status);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            System.out.println("onCharacteristicWrite:写入失败!");
            return true;
        }
        cancelTimeout();
        if (listener != null) {
            listener.onFinished(this);
        }
        return true;
    }

    @Override
    public void execute() {
        log("写入固件头开始!");
        write(firmware.getHeaderData());
    }


    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleGattUtil.findCharacteristic(BleUuids.FILE_WRITE_SERVICE_UUID, BleUuids.FILE_WRITE_CHAR_C);
    }
}
