/*
 * Streams firmware to a device over BLE one packet at a time, pulling packets from a firmware
 * source and writing each to a fixed characteristic. Starting loads the first packet and sets a 30
 * second timeout before the base command starts. Each successful write callback cancels the
 * timeout, reports progress, then either finishes or loads and writes the next packet under a
 * fresh timeout. The packet field is shared between these steps and execute, which writes whatever
 * it holds.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 写入固件
 */
public class FirmwareWriter extends BleCommand {
    public byte[] firmwareData = null;
    public final FirmwareSource firmwareSource;
    public final FirmwareWriteCallback writeCallback;

    public FirmwareWriter(FirmwareSource source, FirmwareWriteCallback callback) {
        this.firmwareSource = source;
        this.writeCallback = callback;
    }

    @Override
    public void attachGattAndStart(BeaconGattHelper gattHelper) {
        log("固件数据写入开始！");
        setTimeoutMillis(30000L);
        this.firmwareData = firmwareSource.nextPacket();
        super.attachGattAndStart(gattHelper);
    }

    /**
     * Each callback acknowledges one packet. It either reports completion or sends the next
     * packet; a failed write does neither, and the pending timeout reports the failure. It always
     * returns true.
     */
    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        System.out.println("onCharacteristicWrite:" + status);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            System.out.println("onCharacteristicWrite:写入失败!");
            return true;
        }
        cancelTimeout();
        if (firmwareSource.isFinished()) {
            log("固件数据写入完成！");
            if (writeCallback != null) {
                writeCallback.onProgress(firmwareSource.getTotal(), firmwareSource.getTotal());
                writeCallback.onFinish();
            }
            if (listener != null) {
                listener.onFinished(this);
            }
        } else {
            if (writeCallback != null) {
                writeCallback.onProgress(firmwareSource.getCurrent(), firmwareSource.getTotal());
            }
            // A null packet before the source reports finished ends the command without the final
            // progress report or the completion callback.
            this.firmwareData = firmwareSource.nextPacket();
            if (null == this.firmwareData) {
                if (listener != null) {
                    listener.onFinished(this);
                }
                return true;
            }
            // The timeout is rescheduled before writing so the next packet's acknowledgement is
            // also bounded in time.
            this.scheduleTimeout();
            this.execute();
        }
        return true;
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return BleCharacteristics.find(BleUuids2.uuidEight, BleUuids2.uuidTen);
    }

    @Override
    public void execute() {
        write(this.firmwareData);
    }

}
