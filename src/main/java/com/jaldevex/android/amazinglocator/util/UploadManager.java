/*
 * Keeps a map from names to boolean status, stored as map.json in the app's external files
 * directory. load replaces the in-memory map with the file's contents, and leaves it unchanged
 * when the file yields empty text. put updates one entry and then rewrites the whole file.
 */
package com.jaldevex.android.amazinglocator.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UploadManager {
    private static Map<String, Boolean> sStateMap = new HashMap<>();

    private UploadManager() {
    }

    public static boolean get(String name) {
        Boolean ok = sStateMap.get(name);
        // A name that was never stored and a name stored as false both read as false.
        return ok != null && ok;
    }

    public static void load() {
        File fileDir = ApplicationUtil.getContext().getExternalFilesDir(null);
        File file = new File(fileDir, "map.json");
        String json = FileUtil.getStringFromFile(file);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        Type type = new TypeToken<Map<String, Boolean>>() {
        }.getType();
        sStateMap = GsonUtil.fromJson(json, type);
    }

    public static void put(String name, boolean status) {
        sStateMap.put(name, status);
        save();
    }

    public static void save() {
        File fileDir = ApplicationUtil.getContext().getExternalFilesDir(null);
        File file = new File(fileDir, "map.json");
        FileUtil.writeString2File(GsonUtil.toJson(sStateMap), file.getAbsolutePath());
    }
}
