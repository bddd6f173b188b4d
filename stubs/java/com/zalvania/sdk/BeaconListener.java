// Stand-in for the BRT beacon SDK's scan listener (no Maven Central package serves the SDK).
package com.zalvania.sdk;

import java.util.ArrayList;

/** Receives scanner status and the beacons that appear, are ranged and disappear. */
public interface BeaconListener {
    void onStatusChanged(ResultData2 resultData);

    void onBeaconAppeared(ZalvaNia beacon);

    void onBeaconsRanged(ArrayList<ZalvaNia> beacons);

    void onBeaconDisappeared(ZalvaNia beacon);
}
