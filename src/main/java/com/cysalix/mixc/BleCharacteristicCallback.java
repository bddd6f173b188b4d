/*
 * Handles a characteristic-change event for one BLE command: cancels the pending timeout, then one
 * second later on the handler tells the listener, if set, that the command finished.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class BleCharacteristicCallback extends BleBaseCallback {
    public BleCharacteristicCallback(String name) {
        super(name);
    }

    @Override
    public boolean onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        cancelTimeout();
        // 延迟一秒后通知命令完成
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinished(BleCharacteristicCallback.this);
                }
            }
        }, 1000L);
        return true;
    }

    @Override
    public String getName() {
        // Returns a fixed label and ignores the name given to the constructor.
        return "验证AppKey";
    }
}
