/*
 * Tracks GPS fixes and satellite signal data through a process-wide singleton and pushes each
 * result into the GpsEntity singleton. init must run first: it records a start time, gets the
 * LocationManager and decides whether the GPS provider exists and is switched on. startUpdates and
 * stopUpdates add or remove two listeners, and only when both of those flags are true. The
 * location listener stores each new fix. The status listener, on each satellite status event,
 * stamps the time and replaces the stored satellite list. release drops the manager reference but
 * leaves both flags as they were.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.jalbemex.location.entity.GpsEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpsSensor {

    private static final String TAG = "GpsSensor";
    private static GpsSensor instance;

    /**
     * Set only by init and checked by every start and stop call: available means the GPS provider
     * is listed, enabled means it was switched on at that moment.
     */
    private boolean gpsAvailable = false;
    private boolean gpsEnabled = false;
    private LocationManager locationManager;

    /**
     * Only onLocationChanged does any work; the provider callbacks are empty, so switching GPS off
     * after init does not change gpsEnabled.
     */
    private LocationListener locationListener = new LocationListener() {

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        public void onLocationChanged(Location location) {
            GpsEntity.getInstance().setLocation(location);
        }
    };

    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        public void onGpsStatusChanged(int event) {
            switch (event) {
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    break;
                // Each satellite status event rebuilds the snapshot: old SNR data is cleared
                // before the new list is stored, so satellites from earlier events do not pile up.
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    GpsEntity.getInstance().setTimestampGpsStateChange(System.currentTimeMillis());
                    GpsStatus status = locationManager.getGpsStatus(null);
                    Iterable<GpsSatellite> iterable = status.getSatellites();
                    Iterator<GpsSatellite> iterator = iterable.iterator();
                    GpsEntity.getInstance().clearSnr();
                    // The satellites are copied out of the Iterable into a list, which is the form
                    // setSnrs receives.
                    List<GpsSatellite> list = new ArrayList<GpsSatellite>();
                    while (iterator.hasNext()) {
                        list.add(iterator.next());
                    }
                    GpsEntity.getInstance().setSnrs(list);
                    break;
                case GpsStatus.GPS_EVENT_STARTED:
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    break;
            }
        }
    };

    private GpsSensor() {
    }

    /**
     * Synchronized, so two threads making the first call at the same time still share one
     * instance.
     */
    public static synchronized GpsSensor getInstance() {
        if (instance == null)
            instance = new GpsSensor();
        return instance;

    }

    /**
     * Asks for a fine-accuracy, low-power provider that reports speed, bearing and altitude and
     * may incur cost.
     */
    private Criteria createCriteria() {

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(true);
        criteria.setBearingRequired(true);
        criteria.setAltitudeRequired(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    public boolean isGpsProviderEnabled() {
        // The null check lets this run before init or after release; it then returns false.
        return locationManager != null && locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER);
    }

    public void startUpdates() {
        if (!gpsAvailable || !gpsEnabled)
            return;
        // Per the minTime and minDistance arguments, fixes come at most about every 1000 ms and
        // only after a move of at least 1 metre.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1,
                locationListener);
        locationManager.addGpsStatusListener(gpsStatusListener);
    }

    public void stopUpdates() {
        if (!gpsAvailable || !gpsEnabled) return;
        locationManager.removeUpdates(locationListener);
        locationManager.removeGpsStatusListener(gpsStatusListener);
    }

    public void init(Context context) {
        // The start time is recorded even if the location service turns out to be missing.
        GpsEntity.getInstance().setStartTime(System.currentTimeMillis());
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            List<String> providers = locationManager.getAllProviders();
            // If getAllProviders returns null, gpsAvailable keeps its previous value, which is
            // false on the first init.
            if (providers != null)
                gpsAvailable = providers.contains(LocationManager.GPS_PROVIDER);
            gpsEnabled = isGpsProviderEnabled();

        }

    }

    public void release() {
        if (locationManager != null)
            locationManager = null;

    }


}
