/*
 * App-wide single locator: startLocation registers this object for network and GPS updates on the
 * main looper, and each fix is reverse-geocoded to a city. The fix is then written to the
 * application's latitude, longitude and area, passed to the weak listener first and to the
 * registered listeners after. stopLocation removes the updates and clears the locating flag, so a
 * later start registers again. Listeners may receive a null area when the geocoder is absent,
 * fails or finds no locality, yet the coordinates are still stored.
 */
package com.cysalix.mixc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Locates the device with the system location service, stores the fix (latitude, longitude and
 * city) on the application and tells the listeners the city it found.
 */
public class LocationHelper implements LocationListener {

    public interface AreaChangeListener {
        void onAreaChanged(AreaModel areaModel);
    }

    /**
     * Volatile so the double-checked lookup in getInstance never sees a half-built object.
     */
    private static volatile LocationHelper instance;

    private final Context context;
    /**
     * Copy-on-write lets a listener remove itself inside onAreaChanged without breaking the loop
     * in onLocationChanged.
     */
    private final List<AreaChangeListener> listeners = new CopyOnWriteArrayList<>();
    private WeakReference<AreaChangeListener> weakListener;
    /**
     * True once at least one provider was registered; it keeps startLocation from registering
     * twice.
     */
    private boolean locating;

    private LocationHelper(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no page.
        this.context = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /** A listener held weakly, so a page that forgets to stop locating can still be collected. */
    public void setWeakAreaListener(AreaChangeListener listener) {
        weakListener = listener == null ? null : new WeakReference<>(listener);
    }

    public void addListener(AreaChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AreaChangeListener listener) {
        listeners.remove(listener);
    }

    /** Starts location updates; without the location permission nothing happens. */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        // A second start while updates run is ignored until stopLocation clears the flag.
        if (locating || !hasPermission()) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Both providers can register at once; if neither is enabled, locating stays false and a
        // later call tries again.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                // Updates come at most every 5000 ms and only after a move of 10 m, and they are
                // delivered on the main thread.
                manager.requestLocationUpdates(provider, 5000L, 10f, this, Looper.getMainLooper());
                locating = true;
            }
        }
    }

    public void stopLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
        locating = false;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        AreaModel area = cityOf(location);
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        if (app != null) {
            app.setLatitude(location.getLatitude());
            app.setLongitude(location.getLongitude());
            // A failed lookup keeps the previously stored area, but the coordinates above are
            // still updated.
            if (area != null) {
                app.setLocationArea(area);
            }
        }
        // The weak listener is read fresh on each fix; once its page is collected, get returns
        // null and it is skipped.
        AreaChangeListener weak = weakListener == null ? null : weakListener.get();
        if (weak != null) {
            weak.onAreaChanged(area);
        }
        for (AreaChangeListener listener : listeners) {
            listener.onAreaChanged(area);
        }
    }

    private AreaModel cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for a single result; Locale.CHINA selects Chinese place names.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Without a locality there is no city name, so the fix yields null rather than an area
            // with an empty name.
            if (addresses == null || addresses.isEmpty() || TextUtils.isEmpty(addresses.get(0).getLocality())) {
                return null;
            }
            AreaModel area = new AreaModel();
            area.setName(addresses.get(0).getLocality());
            area.province = addresses.get(0).getAdminArea();
            area.city = addresses.get(0).getLocality();
            area.latitude = location.getLatitude();
            area.longitude = location.getLongitude();
            return area;
        } catch (Exception e) {
            // Geocoder I/O errors or an unavailable service also end in a null area.
            return null;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Distance in metres between a place given as strings and a point; -1 when the strings are
     * not numbers.
     */
    public static double getDistance(String latitude, String longitude, double otherLatitude, double otherLongitude) {
        // Example: ("31.2", "121.4", 31.2, 121.4) gives 0; a null or non-numeric string throws
        // while parsing, and the method returns -1.
        try {
            float[] result = new float[1];
            Location.distanceBetween(Double.parseDouble(latitude), Double.parseDouble(longitude), otherLatitude, otherLongitude, result);
            return result[0];
        } catch (Exception e) {
            return -1;
        }
    }
}
