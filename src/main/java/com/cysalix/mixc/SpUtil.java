/*
 * Reads and writes single strings and booleans in the private preferences file named by
 * PREFS_NAME, and each call opens it again from the Context it is given. Writes use apply(), which
 * updates the in-memory values at once and saves to disk in the background, so a read right after
 * a write already sees the new value.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

/** Plain values of the metro pages (mall code, entry station, waiting flags) in one preferences file. */
public final class SpUtil {
    public static final String PREFS_NAME = "metro_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
