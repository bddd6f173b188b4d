package com.jalrovan.wxh.tdscanlibrary.listener;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

/** Gets each Bluetooth scan cycle's devices with their signal strength (dBm). */
public interface OnStartScanBluetoothListener {
    void onSuccess(Map<BluetoothDevice, Integer> devices);
}
