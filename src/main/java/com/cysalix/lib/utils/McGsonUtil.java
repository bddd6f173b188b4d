/*
 * Holds one Gson instance shared by callers such as BasePrefs, and converts objects to maps
 * through a JSON round trip.
 */
package com.cysalix.lib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class McGsonUtil {
    private static Gson sGson;

    static {
        sGson = new Gson();
    }

    public static Gson getGson() {
        return sGson;
    }

    public static <T> Map<String, Object> objectToMap(T object) {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // Numbers in the resulting map come back as Double.
        String jsonStr = sGson.toJson(object, object.getClass());
        return sGson.fromJson(jsonStr, type);
    }

}
