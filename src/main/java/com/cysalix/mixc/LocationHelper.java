package com.cysalix.mixc;

import android.Manifest;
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

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位：取得位置后解析出所在城市，存为当前地区（BaseCommonLibApplication.setLocationArea）并通知监听者
 */
public class LocationHelper implements LocationListener {

    public interface AreaChangeListener {
        void onAreaChanged(AreaModel areaModel);
    }

    private static volatile LocationHelper instance;
    private final Context context;
    private final LocationManager locationManager;
    private final List<AreaChangeListener> listeners = new ArrayList<>();
    private WeakReference<AreaChangeListener> weakListener;
    private boolean locating = false;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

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

    /**
     * 只弱引用持有，页面销毁后不会被本类留住
     */
    public void setWeakAreaListener(AreaChangeListener listener) {
        weakListener = new WeakReference<>(listener);
    }

    public void addListener(AreaChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AreaChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 没有定位权限或定位服务时不做任何事
     */
    public void startLocation() {
        if (locating || locationManager == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locating = true;
                locationManager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
            }
        }
    }

    public void stopLocation() {
        if (locationManager != null && locating) {
            locationManager.removeUpdates(this);
        }
        locating = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        // Geocoding may block on the network, so it runs off the main thread.
        ThreadPoolUtil.exec(() -> {
            String name = "";
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        name = (address.getAdminArea() == null ? "" : address.getAdminArea())
                                + (address.getLocality() == null ? "" : address.getLocality());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(name)) {
                return;
            }
            AreaModel area = new AreaModel();
            area.setName(name);
            ThreadPoolUtil.runOnUiThread(() -> notifyArea(area));
        });
    }

    private void notifyArea(AreaModel area) {
        BaseCommonLibApplication.getInstance2().setLocationArea(area);
        for (AreaChangeListener listener : new ArrayList<>(listeners)) {
            listener.onAreaChanged(area);
        }
        AreaChangeListener listener = weakListener == null ? null : weakListener.get();
        if (listener != null) {
            listener.onAreaChanged(area);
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
     * 两点间距离（米）；坐标无法解析时返回 -1
     */
    public static double getDistance(String latitude, String longitude, double latitude2, double longitude2) {
        try {
            float[] results = new float[1];
            Location.distanceBetween(Double.parseDouble(latitude), Double.parseDouble(longitude), latitude2, longitude2, results);
            return results[0];
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
