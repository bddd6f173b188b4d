package com.cysalix.mixc;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

/** 蓝牙锁操作回调 */
public interface BluetoothLockCallback {
    /**
     * 操作回调
     * @param device 蓝牙设备
     * @param error SDK错误信息
     */
    void onOperationResult(ExtendedBluetoothDevice device, int successType, int currentState, long modeFlag,
            com.ttlock.bl.sdk.entity.Error error);
}
