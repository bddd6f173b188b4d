/*
 * Static helpers over the application's default SharedPreferences, plus hex conversions between
 * strings and byte arrays. Every read and write goes through get, which passes the application
 * context to getInstance, so one SharedPreferences handle is created and then reused. Writes use
 * commit, so they complete synchronously on the calling thread. Object values are stored as JSON
 * strings through the shared Gson instance from McGsonUtil. The constant strings are preference
 * keys for callers to pass in.
 */
package com.cysalix.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class BasePrefs {

    /**
     * 签到提醒内容
     */
    public static final String SIGN_UP_REMIND_TIME = "signUpRemindTime";

    /**
     * 签到提醒详细时间
     */
    public static final String SIGN_UP_DETAIL_TIME = "signUpDetailTime";

    public static final String SIGN_UP_OPEN_NOTIFY = "signUpOpenNotify";

    /**
     * 上一个签到提醒通知id
     */
    public static final String SIGN_UP_LATEST_NOTIFY_ID = "signUpLatestNotifyId";

    public static final String SIGN_UP_HOUR = "hour";

    public static final String SIGN_UP_MIN = "minutes";

    public static final String SIGN_UP_AM_OR_PM = "amOrPm";

    // 用户id
    public static final String U_USER_ID = "userId";

    /**
     * 清除我们自己应用的Application的Preferens
     *
     * @param context 上下文
     */
    public static void cleanAll(final Context context) {
        get(context).edit().clear().commit();
    }

    /**
     * Uses the application context so the cached handle does not keep an Activity alive.
     */
    public static SharedPreferences get(Context context) {
        return getInstance(context.getApplicationContext());
    }

    public static boolean getBoolean(Context context, final String key, final boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    /**
     * 获取preference, 避免重复获取handle
     */
    private static SharedPreferences mInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the handle exists, and the inner
     * check stops two threads that both saw null from creating it twice. After that, only the
     * first context passed matters.
     */
    public static SharedPreferences getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BasePrefs.class) {
                if (mInstance == null) {
                    mInstance = PreferenceManager
                            .getDefaultSharedPreferences(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public static int getInteger(Context context, final String key, final int nDefValue) {
        int nRet = get(context).getInt(key, nDefValue);
        // Negative stored values come back as 0; for example, a stored -5 reads as 0. A negative
        // default is clamped the same way.
        if (nRet < 0) {
            nRet = 0;
        }
        return nRet;
    }

    /**
     * The default is an int widened to long; negative results are clamped to 0 as in getInteger.
     */
    public static long getLong(Context context, final String key, final int nDefValue) {
        long nRet = get(context).getLong(key, nDefValue);
        if (nRet < 0) {
            nRet = 0;
        }
        return nRet;
    }

    public static String getString(Context context, final String key, final String defValue) {
        return get(context).getString(key, defValue);
    }

    /**
     * 是否需要弹出引导标志
     *
     * @param sContext 上下文
     * @param sKey     Sharedpreferences key
     * @return true 需要弹出引导
     */
    public static boolean isNeedGuide(final Context sContext, final String sKey) {
        // Returns true when the key was never written and false when the context is null;
        // setNeedGuide stores the flag.
        if (sContext != null) {
            return get(sContext).getBoolean(sKey, true);
        }
        return false;
    }

    public static <T> T readObject(Context context, String key, Class<T> cls) {
        String json = getString(context, key, null);
        // Returns null for a missing or empty value, and also when Gson cannot parse the stored
        // JSON, in which case the failure is logged.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        Gson gson = McGsonUtil.getGson();
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.e("获取obj失败 " + e.getMessage());
        }
        return t;
    }

    /**
     * Overload for generic types such as lists, where a Class cannot carry the element type;
     * otherwise it behaves like the Class version.
     */
    public static <T> T readObject(Context context, String key, Type type) {
        String json = getString(context, key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        Gson gson = McGsonUtil.getGson();
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("获取obj失败 " + e.getMessage());
        }
        return t;
    }

    public static void saveBoolean(Context context, final String key, final boolean boolValue) {
        get(context).edit().putBoolean(key, boolValue).commit();
    }

    public static void saveInteger(Context context, final String key, final int intValue) {
        get(context).edit().putInt(key, intValue).commit();
    }

    public static void saveLong(Context context, final String key, final long longValue) {
        get(context).edit().putLong(key, longValue).commit();
    }

    public static void saveObject(Context context, String key, Object value) {
        // If Gson fails, json stays null and that null is still passed to saveString.
        String json = null;
        Gson gson = McGsonUtil.getGson();
        try {
            json = gson.toJson(value);
        } catch (Exception e) {
            LogUtil.e("保存obj失败 " + e.getMessage());
        }
        saveString(context, key, json);
    }

    /**
     * 写入sharedpreferences
     *
     * @param sContext    上下文
     * @param sKey        Sharedpreferences key
     * @param stringValue 要写入的值
     */
    public static void saveString(final Context sContext, final String sKey,
                                  final String stringValue) {
        get(sContext).edit().putString(sKey, stringValue).commit();
    }

    public static void setNeedGuide(final Context sContext, final String sKey,
                                    final boolean needGuide) {
        get(sContext).edit().putBoolean(sKey, needGuide).commit();
    }

    /**
     * 将16进制的字符串转换成  16进制的byte数组
     */
    public static byte[] StringToBytes(String str) {
        // Uppercasing first lets lowercase digits a to f be accepted; surrounding whitespace is
        // removed.
        String hex = str.toUpperCase().trim();
        // An odd length cannot split into whole bytes, so null is returned; an empty string yields
        // an empty array.
        if (hex.length() % 2 != 0) {
            return null;
        }

        byte[] btHex = new byte[hex.length() / 2];
        // Each pass consumes two characters, because i is also incremented inside the loop. For
        // "0A1F": 0 and A give 0*16+10 = 10 at index 1/2 = 0, then 1 and F give 16+15 = 31 at
        // index 3/2 = 1.
        for (int i = 0; i < hex.length(); i++) {
            int n1, n2, n;
            n1 = hex.charAt(i);
            if (n1 >= '0' && n1 <= '9') {
                n1 -= '0';
            } else if (n1 >= 'A' && n1 <= 'F') {
                n1 = n1 - 'A' + 10;
            } else {
                // Any non-hex character, including inner spaces, makes the whole result null.
                return null;
            }

            n1 *= 16;
            i++;
            n2 = hex.charAt(i);
            if (n2 >= '0' && n2 <= '9') {
                n2 -= '0';
            } else if (n2 >= 'A' && n2 <= 'F') {
                n2 = n2 - 'A' + 10;
            } else {
                return null;
            }

            n = n1 + n2;
            // Values 128 to 255 wrap to negative bytes; for example, "FF" stores -1.
            btHex[i / 2] = (byte) n;
        }
        return btHex;
    }


    /**
     * 将byte数组bArray转为一个16进制字符串
     */
    public static String bytesToHexString(byte[] bArray) {
        // Null input gives null, and an empty array gives "".
        if (bArray == null) {
            return null;
        }
        if (bArray.length == 0) {
            return "";
        }
        // Capacity starts at one char per byte and grows to the two per byte actually written.
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes "ff" instead of
            // "ffffffff".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Pads single-digit values, so 10 becomes "0A" and each byte yields two characters.
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
}
