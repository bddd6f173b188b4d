/*
 * Callback that receives a beacon, its location store and any data-provider exception from one
 * lookup.
 */
package com.cysalix.mixc;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.client.DataProviderException;

public interface BeaconDataCallback {
    public void onBeaconDataResult(Beacon beacon, LocationStore store, DataProviderException exception);
}
