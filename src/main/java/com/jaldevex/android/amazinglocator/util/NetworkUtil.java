/*
 * Reports false when there is no connectivity service, no active network, or an active network
 * that is not connected; only a connected active network gives true.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device is on a network. */
public class NetworkUtil {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
