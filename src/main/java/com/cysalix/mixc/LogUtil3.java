package com.cysalix.mixc;

import android.util.Log;

/**
 * 会员 SDK 日志
 */
public class LogUtil3 {

    private static final String TAG = "MemberSdk";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
