/*
 * Stores and reads long values in one private preferences file that is opened on the first call
 * and reused afterwards.
 */
package com.zenvono.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences sp;

    private static void checkSp(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("BlueToothSdkConfig", Context.MODE_PRIVATE);
        }
    }

    public static void putLong(Context context, String key, long value) {
        checkSp(context);
        // commit writes to disk synchronously on the calling thread.
        sp.edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {

        checkSp(context);
        return sp.getLong(key, defValue);
    }
}
