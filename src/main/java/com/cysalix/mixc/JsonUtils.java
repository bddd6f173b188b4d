/*
 * Null-tolerant readers for org.json objects, plus thin Gson wrappers for converting to and from
 * JSON text. Each opt method returns a fallback instead of throwing when the container is null,
 * the key is absent or the value cannot be read as the wanted type. The fallbacks differ: array
 * and object readers give empty containers, optJSONObjectAt gives null, and scalar readers give
 * the caller's default or zero.
 */
package com.cysalix.mixc;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * A single Gson instance is shared by toJson, fromJsonType and fromJsonClass. It is a public,
     * non-final static, so reassigning it changes how all three convert.
     */
    public static Gson gson = new Gson();

    /**
     * Returns an empty JSONArray rather than null when data is null, the key is missing or the
     * value is not an array. Callers can therefore call length() on the result without checking it
     * first.
     */
    public static JSONArray optJSONArray(JSONObject data, String key) {
        try {
            if (data != null && data.has(key)) {
                return data.getJSONArray(key);
            }
        } catch (Exception e) {
            return new JSONArray();
        }
        return new JSONArray();
    }

    public static boolean optBoolean(JSONObject data, String key, boolean defaultValue) {
        try {
            if (data != null && data.has(key)) {
                return data.getBoolean(key);
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static float optFloat(JSONObject data, String key, float defaultValue) {
        try {
            if (data != null && data.has(key)) {
                // The value is read as text and then parsed. A number 1.5 and a string "1.5" both
                // give 1.5f, while a non-numeric string fails parsing and yields defaultValue.
                return Float.valueOf(data.getString(key));
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * A missing or unreadable key gives 0, which looks the same as a stored 0.
     */
    public static int optInt(JSONObject jsonObject, String key) {
        return JsonUtils.optIntWithDefault(jsonObject, key, 0);
    }

    public static int optIntWithDefault(JSONObject jsonObject, String key, int defaultValue) {
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                return jsonObject.getInt(key);
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * The result is boxed. optLongWithDefault returns a null defaultValue unchanged, so unboxing
     * its result can throw.
     */
    public static Long optLong(JSONObject jsonObject, String key) {
        return JsonUtils.optLongWithDefault(jsonObject, key, 0L);
    }

    public static Long optLongWithDefault(JSONObject jsonObject, String key, Long defaultValue) {
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                return jsonObject.getLong(key);
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static JSONObject optJSONObjectAt(JSONArray jsonArray, int index) {
        try {
            // Unlike optJSONObject, this returns null, not an empty object, for a null array, an
            // index outside 0..length-1, or an element that is not an object.
            if (jsonArray != null && index >= 0 && index < jsonArray.length()) {
                return jsonArray.getJSONObject(index);
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /**
     * Falls back to an empty JSONObject, so chained optString calls on the result get their
     * defaults instead of failing on null.
     */
    public static JSONObject optJSONObject(JSONObject jsonObject, String key) {
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                return jsonObject.getJSONObject(key);
            }
        } catch (Exception e) {
            return new JSONObject();
        }
        return new JSONObject();
    }

    public static String optString(JSONObject jsonObject, String key) {
        return JsonUtils.optStringWithDefault(jsonObject, key, "");
    }

    /**
     * The value is trimmed, and the text "null" becomes "" whatever defaultValue is. For example,
     * "  null " gives "" and " abc " gives "abc".
     */
    public static String optStringWithDefault(JSONObject jsonObject, String key, String defaultValue) {
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                String value = jsonObject.getString(key).trim();
                return value.equals("null") ? "" : value;
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static <T> String toJson(T object) {
        return gson.toJson(object);
    }

    /**
     * The TypeToken carries the full generic type, such as a List of some model, which a plain
     * Class cannot express.
     */
    public static <T> T fromJsonType(String json, TypeToken<T> tTypeToken) {
        return gson.fromJson(json, tTypeToken.getType());
    }

    public static <T> T fromJsonClass(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
