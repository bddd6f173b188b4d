/*
 * Reports whether the device has a usable active network and picks the check by Android version.
 * From API 23 it reads the capabilities of the active network; before that it reads the legacy
 * connection info.
 */
package com.zenvono.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

public class NetworkUtils2 {
    public static boolean isNetworkAvailable(@NonNull Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            final Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                final NetworkCapabilities nwc = connectivityManager.getNetworkCapabilities(network);
                // Only the INTERNET capability is checked; a null capabilities object counts as
                // unavailable.
                isAvailable = nwc != null && nwc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        } else {
            final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as unavailable.
            isAvailable = info != null && info.isConnected();
        }

        return isAvailable;
    }
}
