/*
 * Runs a BLE scan whose results go through getScanCallback into leScanCallback, which filters by
 * RSSI and parses each packet on a single-thread executor into beaconMap. start() creates that
 * executor and calls startScan, which begins the scan and arms the handler's refresh and rescan
 * messages. refreshBeacons then ages out stale entries, sorts the rest and publishes them on the
 * handler. The started flag, beaconMap and the handler queue are shared across these paths, and
 * stopScan clears the map and every pending message. Parsing and refreshing both depend on the
 * executor that start() creates.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.zalvania.sdk.BeaconListener;
import com.zalvania.sdk.BeaconParser;
import com.zalvania.sdk.ResultData2;
import com.zalvania.sdk.ZalvaNia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans for BLE advertisements and parses them into ZalvaNia objects on a background executor. It
 * reports appeared, ranged and disappeared beacons to the listener on the handler's thread.
 * Handler message 1 drives the list refresh, 0xFF the periodic rescan, and 2 the adapter turning
 * off.
 */
public class BeaconScanner {

    /**
     * startScan and restartScan map these to ScanSettings modes: 0 to SCAN_MODE_LOW_POWER, 1 to
     * SCAN_MODE_BALANCED and 2 to SCAN_MODE_LOW_LATENCY; setScanMode ignores anything outside 0 to
     * 2.
     */
    public static final int MODE_OPPORTUNISTIC = 0;
    public static final int MODE_LOW_POWER = 1;
    public static final int MODE_LOW_LATENCY = 2;

    /**默认在8秒后Beacon没有回应将其从列表中删除*/
    public static final long DEFAULT_BEACON_TIMEOUT = 8000L;
    /**默认iBeacon扫描间隔1秒*/
    public static final long DEFAULT_SCAN_INTERVAL = 1000L;
    /**最小扫描周期*/
    public static final long MIN_SCAN_PERIOD = 5000L;

    public Context context;
    /**
     * Set by start() and cleared by stop(). While it is true, message 1 keeps re-arming and an
     * adapter STATE_ON broadcast restarts the scan. stopScan() on its own, including on the
     * adapter-off path, leaves it true.
     */
    public boolean started = false;
    public BeaconListener listener = null;
    /** 扫描时间段*/
    public long scanPeriod = 30000L;
    /** 扫描RSSI阀值*/
    public int rssiThreshold = -100;
    /**iBeacon扫描间隔*/
    public long scanInterval = DEFAULT_SCAN_INTERVAL;
    /** 扫描模式，0~2，对应三种扫描模式*/
    public int scanMode = MODE_LOW_POWER;
    /** iBeacon帧格式，默认为0*/
    public int beaconFormat = 0;

    /** 信标超时时间（单位：毫秒），在超时时间段内没有发出过广播消息的Beacon将从列表中删除*/
    public long beaconTimeout = DEFAULT_BEACON_TIMEOUT;

    /** 是否对结果集进行排序*/
    public boolean sortEnabled = true;

    /** 调试模式*/
    public boolean debugEnabled = false;
    /** 当前Beacon列表*/
    public ArrayList<ZalvaNia> beacons = new ArrayList<>();
    /**
     * Keyed by beacon.getKey(). Parse tasks and refreshBeacons use it on the executor, while stopScan
     * clears it from the caller's thread.
     */
    public ConcurrentHashMap<String, ZalvaNia> beaconMap = new ConcurrentHashMap<>();
    /**
     * Created in start() and shut down and nulled in stop(). leScanCallback drops packets while it
     * is null, and parse tasks and refreshes all run on this one thread, so they never overlap.
     */
    public ExecutorService executor = null;

    /** LE扫描回调*/
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Non-negative RSSI values are dropped outright. The threshold applies only when it is
            // negative: with -80, a reading of -85 is dropped and -70 is kept, while a threshold
            // of 0 or more keeps every negative reading.
            if(rssi >= 0) return;
            if(rssiThreshold < 0 && rssi < rssiThreshold) return;

            // Read once into a local, so the null check and execute() use the same reference even
            // if stop() nulls the field meanwhile.
            Executor executor = BeaconScanner.this.executor;
            if(executor == null) return;

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ZalvaNia beacon;
                    // Format 0 selects the standard parser and any other value the alternate one;
                    // a null result means the packet is ignored.
                    if(beaconFormat == 0) {
                        beacon = BeaconParser.parseStandard(device, rssi, scanRecord);
                    }else{
                        beacon = BeaconParser.parseAlternate(device, rssi, scanRecord);
                    }
                    if(beacon != null) {
                        beacon.setLastSeenTime(System.currentTimeMillis());
                        // containsKey runs before put, so onBeaconAppeared fires only for a key
                        // not yet in the map. Because tasks run one at a time on the executor, no
                        // other parse can come between the check and the put.
                        if (!beaconMap.containsKey(beacon.getKey())) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onBeaconAppeared(beacon);
                                    }
                                }
                            });
                        }
                        // A repeat packet replaces the stored object, so the map holds the latest
                        // parse, stamped with the time that refreshBeacons uses for expiry.
                        beaconMap.put(beacon.getKey(), beacon);
                    }
                }
            });
        }
    };

    /** scanCallback for sdk version higher than 21(5.0).*/
    public Object scanCallback = null;

    /** Message handler*/
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Refreshes, then re-arms after scanInterval while started. With the default of
                // 1000 the list is republished about once a second; once started is false, the
                // pending message is dropped.
                case 1:{
                    //刷新Beacon列表
                    refreshBeacons();
                    if (started) {
                        sendMessageDelayed(obtainMessage(1), scanInterval);
                    } else {
                        removeMessages(1);
                    }
                }
                break;
                // Pending rescans are removed first so that only one stays queued. The message
                // re-arms only for a positive scanPeriod, so 30000 restarts the scan every 30
                // seconds and 0 stops after this restart.
                case 0xFF:{
                    //周期性重新扫描
                    removeMessages(0xFF);
                    restartScan();
                    if(scanPeriod > 0) {
                        sendMessageDelayed(obtainMessage(0xFF), scanPeriod);
                    }
                }
                break;
                // Notifies the listener, stops the scan and clears the map, lets refreshBeacons
                // run over the now-empty map, then drops queued messages. started stays true, so a
                // later STATE_ON restarts scanning.
                case 2:{
                    //蓝牙已关闭
                    if(listener != null) {
                        listener.onStatusChanged(new ResultData2("", 0));
                    }
                    stopScan();
                    refreshBeacons();
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            }
        }
    };

    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which matches neither branch, so the broadcast is
            // ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if(state == BluetoothAdapter.STATE_ON) {
                //蓝牙适配器已打开，重新开始扫描
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(started) {
                            startScan();
                        }
                    }
                });
            } else if(state == BluetoothAdapter.STATE_OFF) {
                handler.sendMessage(handler.obtainMessage(2));
            }
        }
    };

    public Comparator<? super ZalvaNia> beaconComparator = new Comparator<ZalvaNia>() {
        @Override
        public int compare(ZalvaNia lhs, ZalvaNia rhs) {
            // Orders beacons by RSSI from strongest to weakest, with 0 treated as -255 so it goes
            // last: -60, 0 and -80 sort as -60, -80, 0.
            int lProximityPercent = lhs.getRssi();
            int rProximityPercent = rhs.getRssi();
            return Double.compare(rProximityPercent == 0? -255: rProximityPercent, lProximityPercent == 0? -255: lProximityPercent);
        }
    };

    public BeaconScanner() {}

    public BeaconScanner(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one ScanCallback under the object lock and returns it on every call.
     * startScan, restartScan and stopScan therefore pass the same instance, which lets stopScan
     * stop the scan that was started. Each result is unpacked into device, RSSI and raw record
     * bytes for leScanCallback.
     */
    public final synchronized Object getScanCallback() {
        if (scanCallback == null) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // 把ScanResult解析为BluetoothDevice，rssi，scanRecord
                    leScanCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            };
        }
        return scanCallback;
    }

    public void setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
        // Positive values under MIN_SCAN_PERIOD are raised to it, and negative values become 0,
        // which disables rescans: 2000 becomes 5000 and -1 becomes 0. While started, the pending
        // rescan is replaced using the new value.
        if(scanPeriod > 0 && scanPeriod < MIN_SCAN_PERIOD) {
            this.scanPeriod = MIN_SCAN_PERIOD;
        }else if(scanPeriod < 0){
            this.scanPeriod = 0;
        }

        if(started) {
            handler.removeMessages(0xFF);
            if(this.scanPeriod > 0) {
                handler.sendMessageDelayed(handler.obtainMessage(0xFF), this.scanPeriod);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBeaconTimeout(long timeout) {
        // Negative values become 0, and a timeout of 0 turns off expiry in refreshBeacons.
        beaconTimeout = timeout < 0? 0 : timeout;
    }

    /**
     * 设置BeaconListener
     * @param listener
     */
    public void setListener(BeaconListener listener) {
        this.listener = listener;
    }

    public void setRssiThreshold(int rssiThreshold) {
        this.rssiThreshold = rssiThreshold;
    }

    /**
     * 设置扫描模式
     * @param scanMode
     */
    public void setScanMode(int scanMode) {
        // An out-of-range mode is ignored and the previous one is kept; a new mode takes effect at
        // the next startScan or restartScan.
        if(scanMode < MODE_OPPORTUNISTIC || scanMode > MODE_LOW_LATENCY) {
            //不支持的扫描模式
            return;
        }
        this.scanMode = scanMode;
    }


    public void setBeaconFormat(int beaconFormat) {
        this.beaconFormat = beaconFormat;
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    public void setScanInterval(long scanInterval) {
        // Negative intervals become 0, which makes message 1 re-arm with no delay.
        this.scanInterval = scanInterval < 0? 0: scanInterval;
    }

    /**
     * 启动蓝牙扫描
     */
    public void start() {
        // The parser is reset before the adapter and started checks, so the reset happens even
        // when start() returns early.
        BeaconParser.reset();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter == null) {
            //设备不支持蓝牙
            return;
        }

        // A second start() while running does nothing, so no second scan or message loop is
        // created.
        if(started) {
            return;
        }
        started = true;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        startScan();
    }

    /**
     * 停止蓝牙扫描并且关闭Executor
     */
    public void stop() {
        // started is cleared first, so message 1 stops re-arming and STATE_ON no longer restarts
        // the scan. shutdown() lets queued tasks finish, then stopScan drops handler messages,
        // stops the scan and clears the map.
        started = false;
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        stopScan();
    }

    /**
     * Stops and restarts the scan with the same callback and freshly built settings, so a changed
     * scanMode takes effect. Unlike startScan, it schedules no messages and leaves re-arming to
     * message 0xFF.
     */
    public final void restartScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter != null) {
            int sdk = Build.VERSION.SDK_INT;
            BluetoothLeScanner bleScanner = adapter.getBluetoothLeScanner();
            if(bleScanner != null) {
                bleScanner.stopScan((ScanCallback) getScanCallback());
                // A filter built with no criteria matches every advertisement, so all filtering
                // happens in leScanCallback.
                ScanFilter.Builder builder = new ScanFilter.Builder();
                List<ScanFilter> filters = new ArrayList<>();
                filters.add(builder.build());
                ScanSettings.Builder sbuilder = new ScanSettings.Builder();
                switch (scanMode) {
                    case MODE_OPPORTUNISTIC:
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
                        break;
                    case MODE_LOW_POWER:
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                        break;
                    case MODE_LOW_LATENCY:
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                        break;
                    default:
                        // Reachable only when the public field was set outside setScanMode; the
                        // field is reset to MODE_LOW_POWER and the scan uses balanced mode.
                        scanMode = MODE_LOW_POWER;
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                        break;
                }

                // Coded PHY is requested only on API 26 through 29, and only when the adapter
                // reports support for it.
                if(sdk >= Build.VERSION_CODES.O
                        && sdk < Build.VERSION_CODES.R) {
                    //Android 8.0~10，支持时添加LE_CODED_PHY
                    if(adapter.isLeCodedPhySupported()) {
                        sbuilder.setPhy(BluetoothDevice.PHY_LE_CODED);
                    }
                }
                bleScanner.startScan(filters, sbuilder.build(), (ScanCallback) getScanCallback());
            }
        }
    }

    public final void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter != null) {
            int sdk = Build.VERSION.SDK_INT;
            BluetoothLeScanner bleScanner = adapter.getBluetoothLeScanner();
            if(bleScanner != null) {
                ScanFilter.Builder builder = new ScanFilter.Builder();
                List<ScanFilter> filters = new ArrayList<>();
                filters.add(builder.build());
                ScanSettings.Builder sbuilder = new ScanSettings.Builder();
                switch (scanMode) {
                    case MODE_OPPORTUNISTIC:
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
                        break;
                    case MODE_LOW_POWER:
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                        break;
                    case MODE_LOW_LATENCY:
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                        break;
                    default:
                        scanMode = MODE_LOW_POWER;
                        sbuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                        break;
                }

                if(sdk >= Build.VERSION_CODES.O
                        && sdk < Build.VERSION_CODES.R) {
                    //Android 8.0~10，支持时添加LE_CODED_PHY
                    if(adapter.isLeCodedPhySupported()) {
                        sbuilder.setPhy(BluetoothDevice.PHY_LE_CODED);
                    }
                }
                bleScanner.startScan(filters, sbuilder.build(), (ScanCallback) getScanCallback());
            }

            // Both messages are armed whenever an adapter exists, even if no LE scanner was
            // available. With a scanPeriod of 0, the rescan fires once right away and does not
            // re-arm.
            handler.sendMessageDelayed(handler.obtainMessage(1), scanInterval);
            handler.sendMessageDelayed(handler.obtainMessage(0xFF), scanPeriod);
        }
    }

    public final void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Removes every pending message and posted runnable, including queued appeared,
        // disappeared and ranged notifications.
        handler.removeCallbacksAndMessages(null);
        if(adapter != null) {
            BluetoothLeScanner bleScanner = adapter.getBluetoothLeScanner();
            if(bleScanner != null) {
                bleScanner.stopScan((ScanCallback) getScanCallback());
            }
        }
        // After the clear, beacons seen again are reported as appeared once more; the published
        // beacons list is left as it is.
        beaconMap.clear();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Needs a non-null executor, so call it only between start() and stop(). The listener receives
     * the same ArrayList instance on every refresh. That list is built on the executor thread and
     * copied into beacons on the handler thread.
     */
    public void refreshBeacons() {
        // Runs on the executor, the same thread as the parse tasks, so iteration and removal never
        // overlap a put. A null executor, before start() or after stop(), makes this call throw
        // NullPointerException.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ZalvaNia> ranged = new ArrayList<>();
                Iterator<Map.Entry<String, ZalvaNia>> iterator = beaconMap.entrySet().iterator();
                // now is read once, so every entry is aged against the same instant.
                Long now = System.currentTimeMillis();
                while(iterator.hasNext()) {
                    final ZalvaNia beacon = iterator.next().getValue();
                    Long lastSeenTime = beacon.getLastSeenTime();
                    // A beacon is removed when the time since getLastSeenTime() exceeds beaconTimeout. With a
                    // timeout of 8000, now at 20000 and getLastSeenTime() at 11000, 9000 ms have passed, so it
                    // is removed.
                    if(beaconTimeout > 0 && (now - lastSeenTime) > beaconTimeout) {
                        //长时间没回应，从列表中删除，并通知监听器
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(listener != null) {
                                    listener.onBeaconDisappeared(beacon);
                                }
                            }
                        });
                        iterator.remove();
                    }else{
                        ranged.add(beacon);
                    }
                }

                if(sortEnabled) {
                    Collections.sort(ranged, beaconComparator);
                }
                //通知监听器
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        beacons.clear();
                        beacons.addAll(ranged);
                        if(listener != null) {
                            listener.onBeaconsRanged(beacons);
                        }
                    }
                });
            }
        });
    }

    public long getScanPeriod() {
        return scanPeriod;
    }

    public Context getContext() {
        return context;
    }

    public long getBeaconTimeout() {
        return beaconTimeout;
    }

    public int getRssiThreshold() {
        return rssiThreshold;
    }

    public int getScanMode() {
        return scanMode;
    }

    public int getBeaconFormat() {
        return beaconFormat;
    }

    public long getScanInterval() {
        return scanInterval;
    }

    public boolean isSortEnabled() {
        return sortEnabled;
    }

}
