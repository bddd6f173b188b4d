/*
 * Runs a Bluetooth LE scan and turns each iBeacon advertisement it hears into a BeaconInfo in
 * BeaconEntity. init fetches the adapter and must come first; start begins the scan only while
 * Bluetooth is on, and stop ends it. The scanner field is set only while a scan was started, so
 * stop knows whether there is anything to end. One callback instance serves both start and stop,
 * so stopScan matches the scan that startScan began.
 */
package com.jalbemex.location.sensor;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;

import com.jalbemex.location.entity.BeaconEntity;
import com.jalbemex.location.entity.BeaconInfo;

/** Scans for iBeacons over Bluetooth LE and keeps each one heard in BeaconEntity. */
public class BeaconSensor {
    private static final BeaconSensor INSTANCE = new BeaconSensor();
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;
    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result with no scan record, or no manufacturer data under the 0x004C id, gives
            // null and is dropped below.
            byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getManufacturerSpecificData(0x004C);
            // iBeacon: type 0x02, length 0x15, 16-byte UUID, major, minor, power
            if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) return;
            StringBuilder uuid = new StringBuilder();
            // Bytes 2 to 17 become upper-case hex, with dashes after bytes 5, 7, 9 and 11, giving
            // groups of 8, 4, 4, 4 and 12 digits.
            for (int i = 2; i < 18; i++) {
                uuid.append(String.format("%02X", data[i]));
                if (i == 5 || i == 7 || i == 9 || i == 11) uuid.append('-');
            }
            // Major and minor are big-endian, unsigned 16-bit values, and the & 0xFF stops sign
            // extension: bytes 0x01 and 0x2C give 300, and 0xFF and 0xFF give 65535.
            int major = ((data[18] & 0xFF) << 8) | (data[19] & 0xFF);
            int minor = ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
            // Each advertisement adds or replaces this beacon's entry, keeping its latest signal
            // strength.
            BeaconEntity.getInstance().put(new BeaconInfo(uuid.toString(), major, minor, result.getRssi()));
        }
    };

    public static BeaconSensor getInstance() {
        return INSTANCE;
    }

    public static boolean isSuportBeacon(Context context) {
        // Answers only whether the device has Bluetooth LE; it does not check whether Bluetooth is
        // on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Takes the device's Bluetooth; answers whether it is on. */
    public boolean init(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a Bluetooth manager the adapter stays null, and every later call treats
        // Bluetooth as off.
        adapter = manager == null ? null : manager.getAdapter();
        return isBlueToothOpen();
    }

    public boolean isBlueToothOpen() {
        return adapter != null && adapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public void start() {
        // Before init, or with Bluetooth off, nothing is scanned and scanner keeps its value.
        if (!isBlueToothOpen()) return;
        // The scanner is fetched on each start, since the adapter returns it only while Bluetooth
        // is on.
        scanner = adapter.getBluetoothLeScanner();
        try {
            if (scanner != null) scanner.startScan(callback);
        } catch (SecurityException e) {
            // A missing permission leaves no scan running, so the field is cleared and stop has
            // nothing to end.
            scanner = null;
        }
    }

    @SuppressLint("MissingPermission")
    public void stop() {
        try {
            if (scanner != null) scanner.stopScan(callback);
        } catch (SecurityException | IllegalStateException e) {
            // Bluetooth went off or the permission was taken back: nothing is scanning any more
        }
        // Cleared after any outcome, so a second stop does nothing.
        scanner = null;
    }
}
