/*
 * Answers every beacon detection with a failure. It posts to a Handler on the calling thread's
 * looper, so that thread needs a Looper, and reports null results plus an exception saying no data
 * service is configured.
 */
package com.cysalix.mixc;

import android.os.Handler;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.client.DataProviderException;

public class NoDataServiceCallback implements BeaconListener2 {
    @Override
    public void onBeaconDetected(final Beacon beacon, final BeaconDataCallback callback) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                callback.onBeaconDataResult(null, null, new DataProviderException("You need to configure a beacon data service to use this feature."));
            }
        });
    }
}
