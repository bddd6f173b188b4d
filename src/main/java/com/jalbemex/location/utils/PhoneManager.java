/*
 * Reports the device's MAC as the core Utils gives it, and whether a network is connected; a
 * missing connectivity service or no active network both give false rather than an exception.
 */
package com.jalbemex.location.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalbemex.core.utils.Utils;

/** The device's id and network state for the locating service. */
public class PhoneManager {
    public static String getMac(Context context) {
        return Utils.getMac(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
