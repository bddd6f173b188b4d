/*
 * Persists one first-time flag in the private "permission_prefs" file. isFirstTime returns true
 * until setFirstTime stores a value; apply writes to disk asynchronously, but later reads in the
 * same process see the new value at once.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionPrefs {
    public static final String PREFS_NAME = "permission_prefs";
    public static final String KEY_FIRST_TIME = "is_first_time";

    public static boolean isFirstTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_FIRST_TIME, true);
    }

    public static void setFirstTime(Context context, boolean isFirstTime) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_TIME, isFirstTime);
        editor.apply();
    }
}
