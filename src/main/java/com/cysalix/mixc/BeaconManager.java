/*
 * Wraps the AltBeacon manager to range iBeacons for one caller. init checks the fine location
 * permission, gets the application-wide manager, registers the iBeacon parser once and adds this
 * object as range notifier. startRanging then replaces the current regions, and each ranging
 * callback becomes a list of BeaconModel entries for the listener. init must return true first;
 * after release, start and stop return false.
 */
package com.cysalix.mixc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.melretec.basecommonlib.model.BeaconModel;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Ranges the iBeacons an H5 page asks for (by uuid) and reports each ranging round to its listener.
 */
public class BeaconManager implements RangeNotifier {

    /**
     * Compared against the manager's registered layouts so a repeated init does not add the same
     * parser twice.
     */
    public static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    public interface BeaconListener {
        void onBeaconsRanged(List<BeaconModel> beaconModels, Region region);
    }

    private org.altbeacon.beacon.BeaconManager beaconManager;
    private String regionId;
    /**
     * Regions this instance is ranging; stopRanging empties the list and startRanging fills it
     * again.
     */
    private final List<Region> regions = new ArrayList<>();
    private BeaconListener listener;

    /**
     * @return false when the location permission is missing
     */
    public boolean init(Context context, String regionId) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        this.regionId = regionId;
        // The manager is one instance for the whole application, so the parser check below guards
        // against adding the parser again on every init.
        beaconManager = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(context.getApplicationContext());
        if (!hasIBeaconParser()) {
            beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));
        }
        beaconManager.addRangeNotifier(this);
        return true;
    }

    private boolean hasIBeaconParser() {
        for (BeaconParser parser : beaconManager.getBeaconParsers()) {
            if (IBEACON_LAYOUT.equals(parser.getLayout())) {
                return true;
            }
        }
        return false;
    }

    public void setListener(BeaconListener listener) {
        this.listener = listener;
    }

    /**
     * Starts ranging one region a uuid, or every beacon when no uuid is given.
     */
    public boolean startRanging(List<String> uuids) {
        if (beaconManager == null) {
            return false;
        }
        try {
            // Stopping first makes a second call replace the earlier regions instead of ranging
            // both sets.
            stopRanging();
            if (uuids == null || uuids.isEmpty()) {
                // A region with null identifiers matches every beacon.
                regions.add(new Region(regionId, null, null, null));
            } else {
                for (int i = 0; i < uuids.size(); i++) {
                    // Each uuid gets its own region id, regionId plus its index; with regionId
                    // "shop" and two uuids that gives "shop-0" and "shop-1". An exception thrown
                    // while parsing or starting is caught below, and the method returns false.
                    regions.add(new Region(regionId + "-" + i, Identifier.parse(uuids.get(i)), null, null));
                }
            }
            for (Region region : regions) {
                beaconManager.startRangingBeacons(region);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean stopRanging() {
        if (beaconManager == null) {
            return false;
        }
        for (Region region : regions) {
            beaconManager.stopRangingBeacons(region);
        }
        regions.clear();
        return true;
    }

    public void release() {
        if (beaconManager != null) {
            beaconManager.removeRangeNotifier(this);
            beaconManager = null;
        }
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        if (listener == null) {
            return;
        }
        List<BeaconModel> models = new ArrayList<>();
        for (Beacon beacon : beacons) {
            // Each beacon becomes one model: id1 as text, id2 and id3 as ints, plus distance, rssi
            // and tx power.
            models.add(new BeaconModel(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt(),
                    beacon.getDistance(), beacon.getRssi(), beacon.getTxPower()));
        }
        listener.onBeaconsRanged(models, region);
    }
}
