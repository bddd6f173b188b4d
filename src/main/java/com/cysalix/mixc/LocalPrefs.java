/*
 * Process-wide wrapper around the "local_prefs" SharedPreferences file, created lazily from the
 * application on the first getInstance call and shared after that; it reads and writes int values
 * by key.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

import com.melretec.basecommonlib.BaseCommonLibApplication;

/**
 * 本地配置（不随用户数据清理）
 */
public class LocalPrefs {

    private static final String NAME = "local_prefs";

    /**
     * Volatile so the double-checked lookup in getInstance never sees a half-built object.
     */
    private static volatile LocalPrefs instance;

    private final SharedPreferences prefs;

    private LocalPrefs(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static LocalPrefs getInstance() {
        if (instance == null) {
            synchronized (LocalPrefs.class) {
                if (instance == null) {
                    instance = new LocalPrefs(BaseCommonLibApplication.getApp());
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but getInt sees the new value at once.
        prefs.edit().putInt(key, value).apply();
    }
}
