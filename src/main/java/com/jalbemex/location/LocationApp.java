/*
 * Keeps the settings the locating service reads and fans its positions out to the listeners. init
 * must run before start, because start does nothing without the stored context; init also reads
 * the API key and device id. The service calls onReceive with each position, and that call goes to
 * every registered listener in registration order. The remaining fields are plain values shared
 * between the service and its callers.
 */
package com.jalbemex.location;

import android.content.Context;
import android.content.Intent;

import com.jalbemex.common.model.RMLocation;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.core.utils.Utils;
import com.jalbemex.location.logic.RtmapLbsService;
import com.jalbemex.location.utils.RMLocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The indoor locating front: keeps the building, key and device ids for the locating service
 * (RtmapLbsService), starts it, and hands each position it finds to the listeners.
 */
public class LocationApp {
    /**
     * One shared instance; every caller goes through getInstance.
     */
    private static final LocationApp INSTANCE = new LocationApp();
    /** How often the service asks for a position, in milliseconds. */
    private static final int REQUEST_SPAN_TIME = 1000;
    /**
     * A copy-on-write list lets listeners register or unregister while onReceive is looping over
     * them without disturbing that loop.
     */
    private final List<RMLocationListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private String buildId = "", apiKey, userid, uuid, stepInfo, scannerInfo;
    private float mapAngle;
    private boolean wifiopen;

    public static LocationApp getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, not the given one, so this long-lived singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        // The key comes from the app's metadata under RTMAP_KEY, read through
        // RMConfig.getMetaData.
        apiKey = RMConfig.getMetaData(context, "RTMAP_KEY");
        userid = Utils.getMac(context);
    }

    public void start() {
        // Before init the context is null and nothing starts.
        if (context != null) context.startService(new Intent(context, RtmapLbsService.class));
    }

    public void registerLocationListener(RMLocationListener listener) {
        // A listener already registered is not added again, so it receives each position once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(RMLocationListener listener) {
        listeners.remove(listener);
    }

    /** The service's new position, handed to every listener. */
    public void onReceive(RMLocation location) {
        // Each listener runs on the caller's thread, one after another.
        for (RMLocationListener listener : listeners) listener.onReceiveLocation(location);
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getUserid() {
        return userid;
    }

    public String getUuid() {
        return uuid;
    }

    public float getMapAngle() {
        return mapAngle;
    }

    public void setMapAngle(float mapAngle) {
        this.mapAngle = mapAngle;
    }

    public int getRequestSpanTime() {
        return REQUEST_SPAN_TIME;
    }

    public void setStepInfo(String stepInfo) {
        this.stepInfo = stepInfo;
    }

    public void setScannerInfo(String scannerInfo) {
        this.scannerInfo = scannerInfo;
    }

    public void setWifiopen(boolean wifiopen) {
        this.wifiopen = wifiopen;
    }
}
