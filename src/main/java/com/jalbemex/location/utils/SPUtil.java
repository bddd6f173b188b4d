/*
 * Reads and writes strings in the private rtmap_location preferences file; put uses apply, so the
 * disk write happens in the background while a get right after already sees the new value.
 */
package com.jalbemex.location.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The locating service's kept values. */
public class SPUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rtmap_location", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    /**
     * Declared as Object, yet getString only yields a String or the given default.
     */
    public static Object get(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
