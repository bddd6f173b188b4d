/*
 * Reads app settings and device facts for network code. getConfigString is the one path for
 * settings: a Java system property of the same name wins, then the application's manifest
 * meta-data, else null. getChannelNumber and getBuglyKey are that lookup with fixed keys. Version
 * name and code go through getPackageInfo, which turns a missing package into null so its callers
 * can fall back to "" and 0. Connectivity, OS release and IMEI are separate reads.
 */
package com.cysalix.lib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * 网络与应用配置工具
 * <p>
 * 配置项（HOST、H5_HOST、渠道等）写在 AndroidManifest 的 application meta-data 中；
 * 同名的 Java 系统属性优先，运行和测试可以借此把接口地址指向本机的服务。
 */
public class NetTools {

    /** 接口地址的配置名 */
    public static final String HOST = "HOST";

    /** H5 页面地址的配置名 */
    public static final String H5_HOST = "H5_HOST";

    /** 渠道的配置名 */
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    /** Bugly appId 的配置名 */
    private static final String BUGLY_APPID = "BUGLY_APPID";

    /**
     * Private constructor: the class is used only through its static members.
     */
    private NetTools() {
    }

    /**
     * 读取配置：先看同名系统属性，再看 application meta-data
     *
     * @param context 上下文
     * @param key     配置名
     * @return 配置值，没有配置时为 null
     */
    public static String getConfigString(Context context, String key) {
        // A system property wins even when it is the empty string, because only null falls through
        // to meta-data.
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // get(key) is checked for null so a missing key gives null rather than the text
            // "null"; String.valueOf also turns a number or boolean meta-data value into text.
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and treated as no setting.
            LogUtil.e("NetTools", e.toString());
        }
        return null;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as unavailable.
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns the empty string, not null, when the package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 渠道号（渠道配置）
     */
    public static String getChannelNumber(Context context) {
        return getConfigString(context, UMENG_CHANNEL);
    }

    public static String getBuglyKey(Context context) {
        return getConfigString(context, BUGLY_APPID);
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备 IMEI；没有读取手机状态的权限或系统不允许读取时为空字符串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // The permission is checked first so getDeviceId is never reached without
        // READ_PHONE_STATE.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package fields only, which include versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("NetTools", e.toString());
            return null;
        }
    }
}
