/*
 * Callback interface that receives each detected beacon together with a data callback.
 */
package com.cysalix.mixc;

import org.altbeacon.beacon.Beacon;

public interface BeaconListener2 {

    void onBeaconDetected(Beacon beacon, BeaconDataCallback callback);

}
