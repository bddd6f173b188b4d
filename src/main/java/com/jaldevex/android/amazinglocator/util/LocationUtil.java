/*
 * Collects GPS fixes through static state. start registers one shared LocationListener for GPS
 * updates, each fix is turned into a GpsLocation and passed to the listener given to
 * setActionListener, and stop removes that registration. When GPS is off, showAlertDialog lets the
 * user open the location settings, and onActivityResult starts collecting on return if GPS is now
 * on.
 */
package com.jaldevex.android.amazinglocator.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/** The GPS collector: whether location is on, asking to turn it on, and each position while started. */
public class LocationUtil {
    /**
     * Links the settings screen opened by the dialog to onActivityResult; results with any other
     * request code are ignored there.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 1315;

    public interface ActionListener {
        void onLocationUpdate(GpsLocation location);
    }

    private static ActionListener sActionListener;
    private static LocationManager sManager;
    /**
     * A single instance used by both start and stop, so removeUpdates unregisters exactly what was
     * registered.
     */
    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes that arrive while no action listener is set are dropped.
            if (sActionListener != null) {
                sActionListener.onLocationUpdate(new GpsLocation(location.getLongitude(), location.getLatitude(), location.getAccuracy()));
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
    };

    public static void setActionListener(ActionListener listener) {
        sActionListener = listener;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network location being on still gives false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Asks to turn location on and opens the system's location settings. */
    public static void showAlertDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage("请打开定位服务").setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS)).show();
    }

    /** Back from the location settings: starts when location is now on. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the context held by ApplicationUtil, so that context must be set before the user
        // returns from settings; the result code is not looked at, only whether GPS is on now.
        if (requestCode == REQUEST_LOCATION_SETTINGS && isLocationEnabled(ApplicationUtil.getContext())) {
            start(ApplicationUtil.getContext());
        }
    }

    @SuppressLint("MissingPermission")
    public static void start(Context context) {
        sManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // A minimum interval of 1000 ms and a minimum distance of 0 m, so updates keep coming
            // about once a second even when the device is still.
            sManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, LISTENER);
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing permission or GPS provider fails quietly and clears sManager, so a later
            // stop does nothing.
            sManager = null;
        }
    }

    public static void stop() {
        if (sManager != null) sManager.removeUpdates(LISTENER);
        // Cleared after removing updates, so calling stop twice is harmless.
        sManager = null;
    }
}
