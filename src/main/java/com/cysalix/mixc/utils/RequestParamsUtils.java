/*
 * Builds the common parameter map sent with each RESTful request: device and app details, the
 * stored mall number and token, a timestamp, the caller's own parameters, and finally an MD5
 * signature over all of them. One static map is cleared, refilled and returned on every call, so
 * an earlier result is overwritten by the next call and all callers share it.
 */
package com.cysalix.mixc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.utils.NetTools;
import com.cysalix.mixc.MixcApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口公用参数设置类
 */
public class RequestParamsUtils {
    private static Map<String, String> options = new HashMap<String, String>();

    private static String ver = "";
    private static String platform = "android";
    private static String token = "";
    private static String imie = "";
    private static String channel = "";
    private static String androidOsVer = "";
    private static long timestamp;


    /**
     * Because the map is cleared first, every containsKey check below is false and each block
     * runs. channel is always added, keeping the last non-empty value found. imei, appVersion and
     * osVersion are omitted when empty.
     */
    public static Map<String, String> getRestfulBaseOption(String protocolName, Map<String, String> customParams) {
        options.clear();
        Context context = MixcApplication.getInstance();
        if (!options.containsKey("channel")) {
            if (!TextUtils.isEmpty(NetTools.getChannelNumber(context))) {
                channel = NetTools.getChannelNumber(context);
            }
            options.put("channel", channel);
        }

        if (!options.containsKey("imei")) {
            imie = NetTools.getIMEI(context);
            if (!TextUtils.isEmpty(imie)) {
                options.put("imei", imie);
            }
        }
        if (!options.containsKey("mallNo")) {
            // Falls back to a fixed mall number when none has been saved.
            options.put("mallNo", Prefs.getString(MixcApplication.getInstance(), Prefs.CS_AMLL_NO, "1102A001"));
        }
        /**
         * 固定Android
         */
        if (!options.containsKey("platform")) {
            platform = "android";
            options.put("platform", platform);
        }

        if (!options.containsKey("appVersion")) {
            ver = NetTools.getVersionName(context);
            if (!TextUtils.isEmpty(ver)) {
                options.put("appVersion", ver);
            }
        }

        if (!options.containsKey("osVersion")) {
            androidOsVer = NetTools.getAndroidOsVersion();
            if (!TextUtils.isEmpty(androidOsVer)) {
                options.put("osVersion", androidOsVer);
            }
        }

        token = Prefs.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            if (!options.containsKey("token")) {
                options.put("token", token);
            }
        } else {
            if (options.containsKey("token")) {
                options.remove("token");
            }
        }
        //设置时间戳
        if (!options.containsKey("timestamp")) {
            long timestamp = getTimestamp();
            options.put("timestamp", String.valueOf(timestamp));
        }
        //其他属性的加入
        options.putAll(customParams);
        //加入签名属性
        options.put("sign", getSign(options, protocolName));
        return options;
    }

    /**
     * Adds the value of the application's getStamp() to the device clock in milliseconds.
     */
    private static long getTimestamp() {

        return System.currentTimeMillis() + MixcApplication.getInstance().getStamp();
    }

    /**
     * Keys are sorted so the signature does not depend on map order: {platform=android, channel=7}
     * becomes "channel=7&platform=android&", then the two constants, then MD5Utils.md5. Custom
     * parameters that reuse a base key replace it before signing, and "sign" itself is not
     * included.
     */
    private static String getSign(Map<String, String> customParams, String protocolName) {
        StringBuffer key = new StringBuffer();
        String[] keyArray = customParams.keySet().toArray(new String[0]);
        Arrays.sort(keyArray);
        for (String keyString : keyArray) {
            key.append(keyString).append("=").append(customParams.get(keyString)).append("&");
        }
        key.append("YOUR_APP_KEY");
        key.append("YOUR_APP_SECRET");
        return MD5Utils.md5(key.toString());
    }

}
