// Stand-in for the wrapper around the TTLock SDK (no Maven Central package serves the SDK): it finds no lock.
package com.cysalix.mixc;

import android.app.Activity;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.zalvania.sdk.webview.extension.ttlock.network.KeyBean;

import java.util.ArrayList;
import java.util.List;

/** Lock scanning and unlocking; without the SDK no lock is ever scanned. */
public class BluetoothLockManager {
    private final Activity activity;
    private final BluetoothLockCallback callback;
    private final List<ExtendedBluetoothDevice> scannedDevices = new ArrayList<>();

    public BluetoothLockManager(Activity activity, BluetoothLockCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void init() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        scannedDevices.clear();
    }

    /** The locks found nearby: always none here. */
    public List<ExtendedBluetoothDevice> getScannedDevices() {
        return new ArrayList<>(scannedDevices);
    }

    /** Only scanned devices are unlocked, and none is ever scanned. */
    public void unlock(ExtendedBluetoothDevice device, KeyBean key) {
    }
}
