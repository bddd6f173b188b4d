/*
 * Keeps offline log entries as one JSON array string in a private SharedPreferences file, using a
 * shared Gson instance to convert between that string and a list of maps. saveLog reads the whole
 * list, appends a tagged copy of the new entry and writes the whole list back. getLogs returns the
 * decoded list, and clearLogs removes the stored key. Each method catches Exception and logs it,
 * so such failures do not reach the caller.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线日志管理器
 * 功能: 保存和读取离线日志
 */
public class OfflineLogManager {

    public static final String PREFS_NAME = "offline_logs";
    public static final String LOGS_KEY = "logs_list";
    public static final Gson GSON = new Gson();

    /**
     * 保存离线日志
     * @param context 上下文
     * @param logData 日志数据
     */
    public static void saveLog(Context context, Map<String, Object> logData) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            // 获取现有日志列表
            String json = prefs.getString(LOGS_KEY, "");
            List<Map<String, Object>> logs;

            if (TextUtils.isEmpty(json)) {
                logs = new ArrayList<>();
            } else {
                // Gson decodes JSON numbers in these maps as Double, so an integer 3 saved in an
                // earlier entry comes back as 3.0.
                logs = GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>(){}.getType());
            }

            // 添加新日志（标记为离线）
            Map<String, Object> offlineLog = new HashMap<>(logData);
            offlineLog.put("isOffline", true);
            offlineLog.put("storedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // The cast throws if message is not a String, and the catch below then logs the error,
            // so nothing is saved; a missing message appears as the text null after the prefix.
            offlineLog.put("message", "[离线日志1.3.9] " + (String) offlineLog.get("message"));

            logs.add(offlineLog);

            // 保存到存储
            String updatedJson = GSON.toJson(logs);
            // apply updates the stored value in memory at once and writes it to disk in the
            // background, so this call does not block.
            prefs.edit().putString(LOGS_KEY, updatedJson).apply();

            Log.d("OfflineLogManager", "离线日志已保存: " + offlineLog.get("message"));
        } catch (Exception e) {
            Log.e("OfflineLogManager", "保存离线日志失败: " + e.getMessage());
        }
    }

    /**
     * 获取所有离线日志
     * @param context 上下文
     * @return List<Map<String, Object>>
     */
    public static List<Map<String, Object>> getLogs(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String json = prefs.getString(LOGS_KEY, "");

            if (TextUtils.isEmpty(json)) {
                return new ArrayList<>();
            }

            return GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>(){}.getType());
        } catch (Exception e) {
            Log.e("OfflineLogManager", "获取离线日志失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 清空离线日志
     * @param context 上下文
     */
    public static void clearLogs(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().remove(LOGS_KEY).apply();
            Log.d("OfflineLogManager", "离线日志已清空");
        } catch (Exception e) {
            Log.e("OfflineLogManager", "清空离线日志失败: " + e.getMessage());
        }
    }
}
