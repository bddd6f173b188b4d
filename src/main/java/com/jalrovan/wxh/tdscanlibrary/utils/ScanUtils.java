/*
 * Runs repeated Bluetooth discovery and reports the results to a listener. startScan stores the
 * context, listener and interval, then scan starts discovery and registers the static receiver.
 * The receiver collects named, unbonded devices with their RSSI. When discovery finishes, it hands
 * the map to the listener, unregisters, clears the map and posts a message that calls scan again
 * after scanInterval seconds. stopScan ends the loop by reporting the current map, unregistering
 * if needed and removing any pending rescan message.
 */
package com.jalrovan.wxh.tdscanlibrary.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import com.jalrovan.wxh.tdscanlibrary.listener.OnStartScanBluetoothListener;

import java.util.HashMap;
import java.util.Map;

public class ScanUtils {
    public static OnStartScanBluetoothListener mListener;
    private static boolean isRegister;
    public static int scanInterval;
    public static Context mContext;
    private static Map<BluetoothDevice, Integer> mBlueList = new HashMap<>();
    /**
     * Counts unbonded found devices across all scans; it is never reset, so the odd and even
     * pattern carries over between rounds.
     */
    private static int position = 1;
    // 负责间隔后重新扫描的Handler
    private static HandlerUtils.MyHandler rescanHandler;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 设备的广播
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 获取搜索到的蓝牙设备
                final BluetoothDevice bluetoothDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // 已配对过的跳过
                if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    Bundle bd = intent.getExtras();
                    short rssi = bd.getShort(BluetoothDevice.EXTRA_RSSI);
                    if (bluetoothDevice.getName() != null) {
                        Log.e("mmm", bluetoothDevice.getName());
                    }
                    if (bluetoothDevice.getName() != null && !"".equals(bluetoothDevice.getName())) {
                        // position rises for every unbonded device, named or not, and only devices
                        // arriving at an even count are stored. E.g. with three named devices in a
                        // fresh loop, the first (count 1) and third (count 3) are skipped and the
                        // second is kept.
                        if (position % 2 == 0) {
                            // Keyed by BluetoothDevice, so a device found again overwrites its
                            // earlier RSSI.
                            mBlueList.put(bluetoothDevice, (int) rssi);
                        }
                    }
                    position++;
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // 当搜尋完毕
                LogToFileUtils.write("扫描到原始蓝牙数据 = " + mBlueList.toString());
                // The listener gets the live map, which is cleared a few lines later, so it must
                // copy anything it keeps.
                mListener.onSuccess(mBlueList);
                isRegister = false;
                mContext.unregisterReceiver(receiver);
                mBlueList.clear();
                Message message = new Message();
                message.what = 100;
                // The no-arg Handler binds to the current thread's Looper; onReceive here runs on
                // the main thread, so rescans start there.
                rescanHandler = new HandlerUtils.MyHandler() {
                    @Override
                    public void handleMessage(@NonNull android.os.Message msg) {
                        scan(mContext);
                    }
                };
                // scanInterval is in seconds, e.g. 5 gives a 5000 ms delay before scan runs again.
                rescanHandler.sendMessageDelayed(message, scanInterval * 1000);
            }
        }
    };

    private static void scan(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        // A discovery that is already running is not restarted, but the receiver still registers
        // to catch its results.
        if (!mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.startDiscovery();
        }
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        isRegister = true;
        context.registerReceiver(receiver, intentFilter);
        // One receiver registered twice with one action each; a single unregisterReceiver call
        // removes both registrations.
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }

    /**
     * Must be called before stopScan, because stopScan calls mListener and mContext without a null
     * check.
     */
    public static void startScan(Context context, int timeSpace, OnStartScanBluetoothListener listener) {
        mContext = context;
        mListener = listener;
        scanInterval = timeSpace;
        scan(mContext);
    }

    public static void stopScan() {
        mListener.onSuccess(mBlueList);
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards the call.
        if (isRegister){
            mContext.unregisterReceiver(receiver);
        }
        HandlerUtils.getHandler().removeMessages(100);
        if (rescanHandler != null) {
            // Removing message 100 stops the pending rescan from calling scan again.
            rescanHandler.removeMessages(100);
        }
        isRegister = false;
        mBlueList.clear();
        LogToFileUtils.write("停止搜索蓝牙数据");
    }
}
