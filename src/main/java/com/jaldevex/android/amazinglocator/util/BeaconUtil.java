/*
 * Runs one app-wide BLE scan and reports the beacons heard in the last second to a single
 * listener. start checks permissions and the adapter, then starts a scanner whose callback parses
 * each advertisement and appends it to a shared list. It also bumps a generation counter and
 * begins a one-second update loop. Each tick drops old entries, hands a copy of the rest to the
 * listener, and restarts the scan after runs of empty or non-empty ticks. stop clears the running
 * flag, which ends the loop at its next tick.
 */
package com.jaldevex.android.amazinglocator.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BeaconUtil {
    private final static String TAG = "BeaconUtil";
    private final static String[] UUIDS = new String[]{
            "FDA50693-A4E2-4FB1-AFCF-C6EB07647825",
            "AB8190D5-D11E-4941-ACC4-42F30510B408",
            "500A3E07-E190-4D1F-8CC3-3F76925346C8"
    };

    private static final int REQUEST_ENABLE_BT = 1001;

    /**
     * Taken once at class load and null on devices without Bluetooth, which isBluetoothEnabled
     * checks before use.
     */
    private static BluetoothAdapter sAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Appended from the scan callbacks and pruned by update; sightings of one device are not
     * merged, so the same beacon can appear many times.
     */
    private static List<Beacon> sBeaconList = new LinkedList<>();

    private static boolean sRunning = false;
    /**
     * Incremented by each start; a pending update continues only while the value it captured still
     * matches, so a new start ends older loops.
     */
    private static int sGeneration = 0;
    private static ActionListener sActionListener;

    /**
     * Counts consecutive empty ticks, while sContinueCount counts consecutive non-empty ones; each
     * resets the other.
     */
    private static int sEmptyCount = 0;
    private static int sContinueCount = 0;

    private BeaconUtil() {
    }

    private static void addBeacon(Beacon beacon) {
        if (beacon == null) {
            return;
        }
        // Keeps readings from -95 to -1 dBm, e.g. -95 is kept while -96 and 0 are dropped.
        if (beacon.rssi >= 0 || beacon.rssi < -95) {
            return;
        }
        sBeaconList.add(beacon);
    }

    private static ScanCallback sScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Beacon beacon = Beacon.fromScanData(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            addBeacon(beacon);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    private static BluetoothAdapter.LeScanCallback sLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Beacon beacon = Beacon.fromScanData(device, rssi, scanRecord);
            addBeacon(beacon);
        }
    };

    private static List<ScanFilter> getScanFilterList() {
        List<ScanFilter> filterList = new ArrayList<>();
        // No criteria are set on the filter, so it does not narrow which devices are reported.
        ScanFilter filter = new ScanFilter.Builder().build();
        filterList.add(filter);
        return filterList;
    }

    private static ScanSettings getScanSettings() {
        final ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

        // setPhy and isLeCodedPhySupported need API 26, so older releases get low-latency settings
        // only.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return builder.build();
        }

        if (sAdapter.isLeCodedPhySupported()) {
            builder.setPhy(BluetoothDevice.PHY_LE_CODED);
        }

        return builder.build();
    }

    public interface ActionListener {
        void onUpdateBeaconList(List<Beacon> list);
    }

    public static boolean isBluetoothEnabled(Context context) {
        List<String> permList = new ArrayList<>();
        permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both location permissions are always checked; the Bluetooth ones depend on the release,
        // since Android 12 introduced the runtime scan, advertise and connect permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            permList.add(Manifest.permission.BLUETOOTH);
            permList.add(Manifest.permission.BLUETOOTH_ADMIN);
        } else {
            permList.add(Manifest.permission.BLUETOOTH_SCAN);
            permList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permList.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        String[] permArray = new String[permList.size()];
        permList.toArray(permArray);
        boolean ok = EasyPermissions.hasPermissions(context, permArray);
        Log.e(TAG, "isBluetoothEnabled, permission:" + ok);
        // Permissions alone are not enough: the adapter must also exist and be switched on.
        ok = ok && (sAdapter != null) && sAdapter.isEnabled();
        Log.e(TAG, "isBluetoothEnabled:" + ok);
        return ok;
    }

    /**
     * Shows the system enable-Bluetooth prompt, whose answer returns through onActivityResult with
     * REQUEST_ENABLE_BT; only this overload catches and prints exceptions from the launch.
     */
    @SuppressLint("MissingPermission")
    public static void startActivityForResult(FragmentActivity activity) {
        try {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(intent, REQUEST_ENABLE_BT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivityForResult(Fragment fragment) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        fragment.startActivityForResult(intent, REQUEST_ENABLE_BT);
    }

    @SuppressLint("MissingPermission")
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, REQUEST_ENABLE_BT);
    }

    /**
     * Reacts only to REQUEST_ENABLE_BT, showing a success toast when the user agreed and an error
     * toast otherwise.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtil.success("蓝牙已经打开。");
            } else {
                ToastUtil.error("蓝牙没有打开！");
            }
        }
    }

    public static void setActionListener(ActionListener listener) {
        sActionListener = listener;
    }

    /**
     * Only shows a toast when isBluetoothEnabled fails. Bumping the generation before the first
     * update lets this loop replace any earlier one.
     */
    @SuppressLint("MissingPermission")
    public static void start(Context context) {
        if (!isBluetoothEnabled(context)) {
            ToastUtil.error("蓝牙权限没有打开！");
            return;
        }
        List<ScanFilter> filterList = getScanFilterList();
        ScanSettings settings = getScanSettings();
        sAdapter.getBluetoothLeScanner().startScan(filterList, settings, sScanCallback);
        sRunning = true;
        ++sGeneration;
        update(context);
    }

    @SuppressLint("MissingPermission")
    public static void stop(Context context) {
        // Cleared before the check so the update loop stops even if Bluetooth was turned off in
        // the meantime.
        sRunning = false;
        if (!isBluetoothEnabled(context)) {
            ToastUtil.error("蓝牙没有打开！");
            return;
        }
        sAdapter.stopLeScan(sLeScanCallback);
        // start() scans through the LE scanner, so that scan has to be stopped as well
        BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(sScanCallback);
        }
    }

    @SuppressLint("MissingPermission")
    private static void update(final Context context) {
        if (!sRunning) {
            return;
        }

        // Pruning first means the list examined below holds only beacons created within the last
        // second.
        updateBeaconList();

        if (sBeaconList.isEmpty()) {
            Log.e(TAG, "beacon list is empty");
            ++sEmptyCount;
            sContinueCount = 0;
            // Four empty ticks in a row, about four seconds, restart the scan; the counter is
            // reset first, so if Bluetooth is off the next retry waits another four ticks.
            if (sEmptyCount >= 4) {
                sEmptyCount = 0;

                if (isBluetoothEnabled(context)) {
                    BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
                    scanner.stopScan(sScanCallback);
                    scanner.startScan(getScanFilterList(), getScanSettings(), sScanCallback);
                }
            }
        } else {
            Log.e(TAG, GsonUtil.toJson(sBeaconList));
            sEmptyCount = 0;
            ++sContinueCount;

            if (sActionListener != null) {
                // The listener gets a copy, so later pruning and appends do not change the list it
                // holds.
                sActionListener.onUpdateBeaconList(new ArrayList<>(sBeaconList));
            }

            // After 13 consecutive non-empty ticks the scan is restarted the same way, even while
            // beacons are still being heard.
            if (sContinueCount >= 13) {
                sEmptyCount = 0;
                sContinueCount = 0;
                if (isBluetoothEnabled(context)) {
                    BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
                    scanner.stopScan(sScanCallback);
                    scanner.startScan(getScanFilterList(), getScanSettings(), sScanCallback);
                }
            }
        }

        // Captured for the delayed task: if start runs again before the second passes, the
        // generations differ and this loop ends, leaving only the newest one.
        final int generation = sGeneration;
        HandlerUtil.instance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation == sGeneration) {
                    update(context);
                }
            }
        }, 1000);
    }

    private static void updateBeaconList() {
        long now = System.currentTimeMillis();
        Iterator<Beacon> it = sBeaconList.iterator();
        while (it.hasNext()) {
            Beacon beacon = it.next();
            long delta = now - beacon.createdTimestamp;
            // Age counts from creation, not from the last update; with a one-second tick, an entry
            // is removed at the first tick at least 1000 ms after it was made.
            if (delta >= 1000) {
                it.remove();
            }
        }
    }
}
