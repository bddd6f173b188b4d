/*
 * Supplies device and environment details through static helpers and a shared instance created on
 * first use: a device id that joins the IMEI and MEID strings with "|", a short id cut from it,
 * the current locale string and the active network type.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * @Filename DeviceInfoHelper
 */
public class DeviceInfoHelper {
    /**
     * Created by the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    public static DeviceInfoHelper instance;

    public static final String EMPTY_MAC_ADDRESS = "00:00:00:00:00:00";

    public DeviceInfoHelper(Context context) {

    }

    public static String getShortDeviceId(Context context) {
        // Takes the first eight characters of the device id. All of them come from the IMEI part,
        // because that part is fifteen characters long.
        return getInstance(context).getDeviceId().substring(0, 8);
    }

    public static DeviceInfoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoHelper(context);
        }
        return instance;
    }

    public String getDeviceId() {
        String id = getImei() + "|";
        String meid = getMeid();

        // An empty MEID is replaced by a fifteen-character filler, so the part after "|" is never
        // empty.
        return TextUtils.isEmpty(meid) ? id + "000000000000000" : id + meid;
    }

    public String getImei() {
        String imei = "000000000000000";
        return imei;
    }

    public String getMeid() {
        String meid = "000000000000000";
        return meid;
    }

    public String getMacAddress() {
        String addr = EMPTY_MAC_ADDRESS;
        return addr;
    }

    public static String getLocale(Context context) {
        String local = "";
        if (context == null) {
            return local;
        }
        try {
            // The locale's toString joins language and country, e.g. "en_US"; a null context or
            // any error gives an empty string.
            local = context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            local = "";
        }
        return local;
    }

    public static com.alipay.sdk.m.y.i getNetworkType(Context mContext) {
        try {
            NetworkInfo networkInfo = NetworkInfoUtils.getActiveNetworkInfo(null, mContext);
            // A mobile connection passes its subtype to the conversion method and Wi-Fi maps to
            // WIFI; no active network, any other type, or an exception gives NONE.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return com.alipay.sdk.m.y.i.a(networkInfo.getSubtype());
            } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return com.alipay.sdk.m.y.i.WIFI;
            } else {
                return com.alipay.sdk.m.y.i.NONE;
            }
        } catch (Exception e) {
            return com.alipay.sdk.m.y.i.NONE;
        }

    }
}
