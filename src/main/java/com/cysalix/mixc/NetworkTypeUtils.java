/*
 * Reports the device's active connection as a numeric string code: unknown, mobile, Wi-Fi, or
 * Wi-Fi with mobile data also available. The last case needs a SIM, the CHANGE_NETWORK_STATE
 * permission and a reflective read of ConnectivityManager's getMobileDataEnabled.
 */
package com.cysalix.mixc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class NetworkTypeUtils {

    public static class NetworkType {
        public static String UNKNOWN = "0";
        public static String MOBILE = "1";
        public static String WIFI = "2";
        public static String MOBILE_DATA_ENABLED = "3";
    }

    public static String getNetworkType(Context context){
        String netType = NetworkType.UNKNOWN;

        // A null context or no active network both return "0" rather than failing.
        if (context == null) {
            return netType;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return netType;
        }

        int nType = info.getType();
        // Any type other than mobile or Wi-Fi stays "0".
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = NetworkType.MOBILE;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NetworkType.WIFI;

            // Any Throwable here, such as a missing method or a null result from invoke, is logged
            // and the answer stays "2".
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                boolean simPresent = TelephonyManager.SIM_STATE_ABSENT != telephonyManager.getSimState();
                boolean permissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
                Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                method.setAccessible(true);
                Boolean isMobileDateEnabled = (Boolean) method.invoke(connectivityManager);

                // All three checks must hold to report "3"; the reflective result is unboxed only
                // when the first two pass.
                if (simPresent && permissionGranted && isMobileDateEnabled) {
                    netType = NetworkType.MOBILE_DATA_ENABLED;
                }

            } catch (Throwable throwable) {
                LogUtil3.warn(String.valueOf(throwable));
            }
        }

        return netType;
    }
}
