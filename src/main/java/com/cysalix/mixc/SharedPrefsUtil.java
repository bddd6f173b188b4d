/*
 * Reads and writes strings in the private mapkit_prefs file. put saves through apply, which
 * updates memory at once and writes to disk in the background. get returns the stored string, or
 * the default when the key is absent, typed as Object.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

/** The map search's saved texts (search history per building, hot categories). */
public class SharedPrefsUtil {
    private static final String NAME = "mapkit_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Object get(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }
}
