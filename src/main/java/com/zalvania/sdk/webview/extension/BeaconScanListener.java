/*
 * Receives beacon scanner events and forwards only ranged lists, posting a BeaconPushTask onto the
 * plugin's main-thread handler so the page's JavaScript runs there. Appeared, disappeared and
 * status events are ignored. It also holds the formatters the task uses: six decimals for accuracy
 * and four for heading.
 */
package com.zalvania.sdk.webview.extension;

import com.zalvania.sdk.ZalvaNia;
import com.zalvania.sdk.BeaconListener;
import com.zalvania.sdk.ResultData2;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BeaconScanListener implements BeaconListener {
    public final BRTWebViewPlugin plugin;
    /**
     * Shared with BeaconPushTask through the getters below. Each task runs on the main thread, so
     * the formatters are used from one thread.
     */
    public DecimalFormat headingFormat;
    public DecimalFormat accuracyFormat;

    public BeaconScanListener(BRTWebViewPlugin plugin) {
        this.plugin = plugin;
        this.accuracyFormat = new DecimalFormat("0.000000");
        this.headingFormat = new DecimalFormat("0.0000");
    }

    @Override
    public void onStatusChanged(ResultData2 resultData) {

    }

    @Override
    public void onBeaconAppeared(ZalvaNia zalvaNia) {
    }

    @Override
    public void onBeaconsRanged(ArrayList<ZalvaNia> beacons) {
        // 在主线程中执行JS！
        BRTWebViewPlugin.getHandler(plugin).post(new BeaconPushTask(this, beacons));
    }

    @Override
    public void onBeaconDisappeared(ZalvaNia zalvaNia) {

    }

    public DecimalFormat getHeadingFormat() {
        return headingFormat;
    }

    public DecimalFormat getAccuracyFormat() {
        return accuracyFormat;
    }
}
