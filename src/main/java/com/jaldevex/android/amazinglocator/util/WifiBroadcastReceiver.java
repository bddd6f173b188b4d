/*
 * Turns each Wi-Fi scan results broadcast into a JSON array and passes it to an ActionListener
 * with type 11. Every access point becomes a row of BSSID, SSID, raw level, the level converted by
 * calculate, and a constant 0.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WifiBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiBroadcastReceiver";
    public interface ActionListener {
        void onWifiUpdate(int type, String dataJson);
    }

    private ActionListener mActionListener;

    /**
     * 信号强度的线性换算:
     * 斜率: 0.455
     * 常数: -54.55
     */
    public int calculate(int rssi) {
        // Example: rssi -60 gives 0.455 × (-170) - 54.55 = -131.9, and Math.floor turns that into
        // -132, because floor rounds toward negative infinity, not toward zero.
        return (int) Math.floor(0.455 * (rssi - 110) - 54.55);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "wifi onReceive");
        String action = intent.getAction();
        // Any other action returns here without reading scan results.
        if (!TextUtils.equals(action, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            return;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> wifiScanList = wifiManager.getScanResults();
        // A null or empty scan list sends nothing to the listener.
        if (wifiScanList == null || wifiScanList.isEmpty()) {
            return;
        }

        List<List<Object>> list = new ArrayList<>();
        for (ScanResult scanResult : wifiScanList) {
            List<Object> lst = new ArrayList<>();
            lst.add(scanResult.BSSID);
            lst.add(scanResult.SSID);
            lst.add(scanResult.level);
            lst.add(calculate(scanResult.level));
            lst.add(0);
            list.add(lst);
        }
        String json = GsonUtil.toJson(list);
        // Without a listener, the JSON is built and then discarded.
        if (mActionListener != null) {
            mActionListener.onWifiUpdate(11, json);
        }
    }

    public void setActionListener(ActionListener l) {
        mActionListener = l;
    }
}
