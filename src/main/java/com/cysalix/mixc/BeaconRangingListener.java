/*
 * Callback that receives the beacons found by one ranging pass over a region.
 */
package com.cysalix.mixc;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;

public interface BeaconRangingListener {
    /**
     * Range的回调
     */
    void onBeaconsRanged(Collection<Beacon> beacons, Region region);
}
