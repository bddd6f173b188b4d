/*
 * Drives repeated Wi-Fi scans while an activity is in the foreground. create makes the receiver;
 * resume registers it for scan results and starts a scan loop that repeats every second; pause
 * unregisters it and ends the loop. Results reach the listener set through setActionListener.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public class WifiUtil {
    private static WifiBroadcastReceiver sReceiver;
    private static boolean sRunning;
    /**
     * Incremented on each resume; every scheduled rescan carries the value it was posted with and
     * runs only if that value still matches.
     */
    private static int sGeneration;

    public static void create() {
        sReceiver = new WifiBroadcastReceiver();
    }

    public static void destroy() {
        sReceiver = null;
    }

    public static void pause(Activity a) {
        // Needs an earlier resume on the same activity, because Android throws when asked to
        // unregister a receiver that is not registered.
        a.unregisterReceiver(sReceiver);
        stopScan();
    }

    public static void resume(Activity a) {
        IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        a.registerReceiver(sReceiver, intentFilter);
        sRunning = true;
        sGeneration++;
        startScan(1);
    }

    public static void setActionListener(WifiBroadcastReceiver.ActionListener l) {
        // create must be called first; otherwise sReceiver is null.
        sReceiver.setActionListener(l);
    }

    private static void startScan(int interval) {
        WifiManager wifiManager = (WifiManager) ApplicationUtil.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();

        // After pause, a call already posted still performs one more scan but no longer
        // reschedules. A call posted before a later resume is dropped.
        if (sRunning) {
            final int generation = sGeneration;
            HandlerUtil.instance().postDelayed(() -> {
                if (generation == sGeneration) {
                    startScan(1);
                }
            }, interval * 1000);
        }
    }

    private static void stopScan() {
        sRunning = false;
    }

}
