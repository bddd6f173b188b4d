/*
 * Tracks the device's network type as an int code and tells weakly held listeners when it changes.
 * getInstance hands out one shared monitor, whose constructor registers a receiver for
 * connectivity broadcasts; each broadcast recomputes the code through computeNetworkType and
 * classifySubtype. When px7.a_4 is at least 31 and the code is 5, a short-lived telephony
 * display-info callback chooses between 5 and 10 before storing. Updates go through
 * updateNetworkType, which stores the code under networkTypeLock and notifies listeners only on a
 * change, while addListener posts the current code to each new listener on the main thread.
 */
package com.cysalix.mixc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/** Monitors network types and changes. */
@ds7
public final class NetworkMonitor {

    /** Listener notified when the network is changed. */
    public interface NetworkListener {
        /**
         * Called when the network type has changed.
         *
         * @param networkType The new network type.
         */
        void onNetworkTypeChanged(int networkType);
    }

    /**
     * Created lazily by getInstance and cleared by reset; both synchronize on the class, so
     * concurrent first calls build only one monitor.
     */
    @Nullable3
    public static NetworkMonitor instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak references mean a listener the caller does not keep strongly reachable can be collected
     * and then pruned. CopyOnWriteArrayList lets the loops remove cleared entries while iterating
     * a snapshot, without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<WeakReference<NetworkListener>> listeners =
            new CopyOnWriteArrayList<>();
    public final Object networkTypeLock = new Object();

    /**
     * Starts at 0, so a listener added before the first broadcast is first told 0.
     */
    @kn2("networkTypeLock")
    public int networkType = 0;

    
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    /**
     * Returns the current network type.
     *
     * @param context A context to access the connectivity manager.
     * @return The current network type.
     */
    public static int getNetworkType(Context context) {
        // Computes the type from the system on each call; it neither reads nor updates the cached
        // networkType.
        return computeNetworkType(context);
    }

    /**
     * Returns the current network type.
     *
     * @return The current network type.
     */
    public int getCurrentNetworkType() {
        synchronized (networkTypeLock) {
            return networkType;
        }
    }

    /**
     * Registers a listener of network changes.
     *
     * @param listener The listener to add.
     */
    public void addListener(NetworkListener listener) {
        // Dropping cleared references first keeps collected listeners from piling up between
        // network changes.
        pruneListeners();
        listeners.add(new WeakReference<>(listener));
        // Posting makes the first callback run on the main thread, and it reads the type at
        // delivery time rather than at registration.
        mainHandler.post(() -> notifyListener(listener));
    }

    private void notifyListener(NetworkListener listener) {
        listener.onNetworkTypeChanged(getCurrentNetworkType());
    }

    /**
     * Drops the shared instance so the next getInstance call constructs a new monitor.
     */
    @x68
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * Only registers the receiver on the given context; networkType stays 0 until a broadcast
     * arrives.
     */
    public NetworkMonitor(Context context) {
        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkReceiver receiver = new NetworkReceiver();
        context.registerReceiver(receiver, networkIntentFilter);
    }

    /**
     * The compare and assignment happen under the lock, but listeners run after it is released, on
     * the calling thread, so they may call getCurrentNetworkType freely. Example: stored 2, an
     * update of 2 notifies nobody; an update of 5 stores 5 and each live listener receives 5.
     */
    public final void updateNetworkType(int networkType) {
        synchronized (networkTypeLock) {
            if (this.networkType == networkType) {
            return;
            }
            this.networkType = networkType;
        }
        for (WeakReference<NetworkListener> listenerRef : listeners) {
            NetworkListener listener = listenerRef.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(networkType);
            } else {
                // Cleared references met while notifying are removed here, so each change also
                // prunes the list.
                listeners.remove(listenerRef);
            }
        }
    }

    public final void pruneListeners() {
        for (WeakReference<NetworkListener> listenerRef : listeners) {
            if (listenerRef.get() == null) {
                listeners.remove(listenerRef);
            }
        }
    }

    public final class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newNetworkType = getNetworkType(context);
            // When px7.a_4 is at least 31, a code of 5 is not stored here; the display-info
            // callback stores 5 or 10 itself.
            if (px7.a_4 >= 31 && newNetworkType == 5) {
                TelephonyCallbackHelper.registerDisplayInfoCallback(context, NetworkMonitor.this);
            } else {
                setNetworkType(NetworkMonitor.this, newNetworkType);
            }
        }
    }

    @c56(31)
    public static final class TelephonyCallbackHelper {
        public static void registerDisplayInfoCallback(
                Context context, NetworkMonitor networkMonitor) {
            // Any RuntimeException from getting the manager or registering lands in the catch,
            // which stores 5 so the update is not lost.
            try {
                TelephonyManager telephonyManager =
                        qj.g((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                DisplayInfoCallback callback = new DisplayInfoCallback(networkMonitor);
                // Registering delivers the current display info once; the callback is not kept.
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                telephonyManager.unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
                setNetworkType(networkMonitor, 5);
            }
        }

        public static final class DisplayInfoCallback extends TelephonyCallback
                implements TelephonyCallback.DisplayInfoListener {
            public final NetworkMonitor networkMonitor;

            public DisplayInfoCallback(NetworkMonitor networkMonitor) {
                this.networkMonitor = networkMonitor;
            }

            @Override
            public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
                // Override values 3, 4 and 5 store code 10; any other value keeps code 5.
                int overrideNetworkType = info.getOverrideNetworkType();
                boolean is5GNsa =
                        overrideNetworkType == 3
                                || overrideNetworkType == 4
                                || overrideNetworkType == 5;
                int networkType = is5GNsa ? 10 : 5;
                setNetworkType(networkMonitor, networkType);
            }
        }
    }

    /**
     * Code mapping: 0 with no connectivity manager or when reading the active network throws
     * SecurityException, 1 with no active or connected network, 2 for Wi-Fi, 5 for WiMAX, 7 for
     * Ethernet, 8 for other transports; the mobile types defer to classifySubtype.
     */
    public static int computeNetworkType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 0;
        }

        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return 0;
        }

        if (networkInfo == null || !networkInfo.isConnected()) {
            return 1;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                return classifySubtype(networkInfo);
            case ConnectivityManager.TYPE_WIMAX:
                return 5;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            default:
                return 8;
        }
    }

    /**
     * Mobile subtypes map to 3 for GPRS and EDGE; 4 for the UMTS, CDMA, EVDO, 1xRTT, HSPA-family,
     * iDEN, eHRPD and TD-SCDMA group; 5 for LTE; 2 for IWLAN; 6 for unlisted subtypes; and for NR,
     * 9 when px7.a_4 is at least 29, otherwise 0.
     */
    public static int classifySubtype(NetworkInfo networkInfo) {
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 4;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_NR:
                return px7.a_4 >= 29 ? 9 : 0;
            default:
                return 6;
        }
    }

    /**
     * Static entry used by the nested receiver and telephony classes, so change detection and
     * listener notification stay in updateNetworkType.
     */
    public static void setNetworkType(NetworkMonitor networkMonitor, int networkType) {
        networkMonitor.updateNetworkType(networkType);
    }

}
