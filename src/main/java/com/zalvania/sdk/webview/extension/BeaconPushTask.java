/*
 * Builds one beacon report from a ranged list and pushes it to the page as
 * on_zalvania_beacon_search with a beacons array, running on the main thread. It reads the
 * plugin's heading, RSSI limit, beacon cap and WebView through static accessors, and uses the
 * listener's formatters. Nothing is sent while heading is disabled.
 */
package com.zalvania.sdk.webview.extension;

import com.zalvania.sdk.ZalvaNia;
import com.zalvania.sdk.BeaconParser;

import java.util.ArrayList;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信标推送任务
 */
public class BeaconPushTask implements Runnable {
    public final BeaconScanListener scanListener;
    /**
     * Raw list, cast to ZalvaNia elements in run.
     */
    public final ArrayList beacons;

    public BeaconPushTask(BeaconScanListener scanListener, ArrayList beacons) {
        this.scanListener = scanListener;
        this.beacons = beacons;
    }

    @Override
    public void run() {
        if (!BRTWebViewPlugin.isHeadingEnabled(scanListener.plugin)) {
            return;
        }
        // Formatted once so that every entry in this report carries the same heading value.
        String heading = scanListener.getHeadingFormat().format(BRTWebViewPlugin.getHeading(scanListener.plugin));

        try {
            // step1: 拼接扫描结果
            JSONObject result = new JSONObject();
            JSONArray array = new JSONArray();
            for (final ZalvaNia beacon : (ArrayList<ZalvaNia>)beacons) {
                // Stops rather than skips. With a limit of -90, a beacon at -90 ends the loop, and
                // any entries after it are not sent.
                if (beacon.getRssi() <= BRTWebViewPlugin.getRssiLimit(scanListener.plugin)) { // rssi
                    break; // 跳出循环
                } else if (beacon.getRssi() >= 0) {
                    continue;
                }
                JSONObject temp = new JSONObject();
                temp.put("uuid", beacon.getUuid()); // UUID
                temp.put("major", String.valueOf(beacon.getMajor())); // major
                temp.put("minor", String.valueOf(beacon.getMinor()));
                temp.put("rssi", String.valueOf(beacon.getRssi())); // rssi
                temp.put("accuracy", scanListener.getAccuracyFormat().format(BeaconParser.calculateAccuracy(beacon)));
                temp.put("heading", Float.valueOf(heading));
                temp.put("proximity", "1");
                array.put(temp);

                // A cap of 0 means no limit. With a cap of 3, the loop ends right after the third
                // entry is added.
                if (BRTWebViewPlugin.getMaxBeacons(scanListener.plugin) > 0 && array.length() >= BRTWebViewPlugin.getMaxBeacons(scanListener.plugin)) {
                    break; // 处理数量已达上限
                }
            }
            result.put("beacons", array);
            if (BRTWebViewPlugin.getWebView(scanListener.plugin) == null) {
                return;
            }
            // step2: 执行Javascript回调
            String js = "javascript:on_zalvania_beacon_search(" + result.toString() + ");";
            BRTWebViewPlugin.getWebView(scanListener.plugin).evaluateJavascript(js, null);
        } catch (Exception e) {
            Log.e("BeaconPushTask", "beacon push failed", e);
        }
    }
}
