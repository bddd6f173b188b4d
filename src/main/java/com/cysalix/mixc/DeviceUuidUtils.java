package com.cysalix.mixc;

import android.content.Context;

import java.util.UUID;

/**
 * The device's id for SDK licences: a random UUID made once and kept in the app's preferences.
 */
public class DeviceUuidUtils {
    private static final String KEY = "device_uuid";

    public static String getUuid(Context context) {
        MmkvPreferences prefs = new MmkvPreferences(context);
        String uuid = prefs.getStringOrDefault(KEY, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.putString(KEY, uuid);
        }
        return uuid;
    }
}
