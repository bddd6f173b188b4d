package com.cysalix.mixc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>安全地从 JSON 字符串（例如：{"id": 1}） 或 JSON 对象（例如：JSONObject）中获取指定 key 的值。
 * 如果出现异常或者没找到指定的 key，将会返回默认值。</p>
 */
public final class JsonUtils2 {

  /**
   * Selects which getter getFromJsonObject uses; any other byte makes it return defaultValue.
   */
  public static final byte TYPE_BOOLEAN     = 0;
  public static final byte TYPE_INT         = 1;
  public static final byte TYPE_LONG        = 2;
  public static final byte TYPE_DOUBLE      = 3;
  public static final byte TYPE_STRING      = 4;
  public static final byte TYPE_JSON_OBJECT = 5;
  public static final byte TYPE_JSON_ARRAY  = 6;

  /**
   * The constructor is public but always throws, so new JsonUtils2() compiles and then fails at
   * runtime.
   */
  public JsonUtils2() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * Parses json and delegates to getFromJsonObject. A null or empty json or key, or text that
   * fails to parse, gives defaultValue. The cast to T is unchecked, so T must match the type code,
   * e.g. TYPE_INT with Integer; a mismatch surfaces as ClassCastException in the caller, not here.
   */
  @SuppressWarnings("unchecked")
  public static <T> T getFromJsonString(String json, String key, T defaultValue, byte type) {
    if (json == null || json.length() == 0) return defaultValue;
    if (key == null || key.length() == 0) return defaultValue;

    JSONObject jsonObject;
    try {
      // The string is parsed again on every call, so reading several keys this way parses it once
      // per key.
      jsonObject = new JSONObject(json);
      return (T) getFromJsonObject(jsonObject, key, defaultValue, type);
    } catch (JSONException e) {
      // Parse errors are only printed; the caller just gets defaultValue.
      e.printStackTrace();
    }
    return defaultValue;
  }

  /**
   * Reads key with the getter chosen by type. A missing key, or a value the getter cannot convert,
   * throws JSONException, which is printed and turns into defaultValue. org.json getters convert
   * compatible values, e.g. the string "12" read with TYPE_INT gives 12.
   */
  @SuppressWarnings("warnings")
  public static <T> T getFromJsonObject(JSONObject jsonObject, String key, T defaultValue, byte type) {
    if (jsonObject == null) return defaultValue;
    if (key == null || key.length() == 0) return defaultValue;

    try {
      Object value;
      if (type == TYPE_BOOLEAN) {
        value = jsonObject.getBoolean(key);
      } else if (type == TYPE_INT) {
        value = jsonObject.getInt(key);
      } else if (type == TYPE_LONG) {
        value = jsonObject.getLong(key);
      } else if (type == TYPE_DOUBLE) {
        value = jsonObject.getDouble(key);
      } else if (type == TYPE_STRING) {
        value = jsonObject.getString(key);
      } else if (type == TYPE_JSON_OBJECT) {
        value = jsonObject.getJSONObject(key);
      } else if (type == TYPE_JSON_ARRAY) {
        value = jsonObject.getJSONArray(key);
      } else {
        // Unknown type codes return defaultValue without reading the object.
        return defaultValue;
      }
      // Unchecked: the boxed result, e.g. Integer for TYPE_INT, must fit the caller's T.
      return (T) value;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return defaultValue;
  }

  /**
   * 从 JSON 字符串中安全地获取指定 key 对应的 {@link JSONArray}。
   * <p>如果值不是一个 {@link JSONArray} 的实例，
   * 或者 JSON 字符串为 null 或者空字符串，或者为非 JSON 字符串，将会返回默认值。
   * </p>
   *
   * @param json JSON
   * @param key JSON key
   * @param defaultValue 默认的值
   * @return {@link JSONArray}
   */
  public static JSONArray getJsonArray(String json, String key, JSONArray defaultValue) {
    return getFromJsonString(json, key, defaultValue, TYPE_JSON_ARRAY);
  }

  /**
   * 从 JSON String 中安全地获取指定 key 对应的 {@link JSONObject}。
   * <p>如果值不是一个 {@link JSONObject} 的实例，
   * 或者 JSON 字符串为 null 或者空字符串，或者非 JSON 字符串，将会返回默认值。
   * </p>
   *
   * @param json JSON
   * @param key JSON key
   * @param defaultValue 默认的值
   * @return {@link JSONObject}
   */
  public static JSONObject getJsonObject(String json, String key, JSONObject defaultValue) {
    return getFromJsonString(json, key, defaultValue, TYPE_JSON_OBJECT);
  }

  /**
   * 从 JSON 对象中安全地获取指定 key 对应的 {@link JSONArray}。
   * <p>如果值不是一个 {@link JSONArray} 的实例，
   * 或者 JSON 对象为 null，或者 key 为 null 或者空字符串，将会返回默认值。
   * </p>
   *
   * @param jsonObject JSON object
   * @param key JSON key
   * @param defaultValue 默认的值
   * @return {@link JSONArray}
   */
  public static JSONArray getJsonArrayFromObject(JSONObject jsonObject, String key, JSONArray defaultValue) {
    return getFromJsonObject(jsonObject, key, defaultValue, TYPE_JSON_ARRAY);
  }

  /**
   * 从 JSON 对象中安全地获取指定 key 对应的 {@link JSONObject}。
   * <p>如果值不是一个 {@link JSONObject} 的实例，
   * 或者 JSON 对象为 null，或者 key 为 null 或者空字符串，将会返回默认值。
   * </p>
   *
   * @param jsonObject JSON object
   * @param key JSON key
   * @param defaultValue 默认的值
   * @return {@link JSONObject}
   */
  public static JSONObject getJsonObjectFromObject(JSONObject jsonObject, String key, JSONObject defaultValue) {
    return getFromJsonObject(jsonObject, key, defaultValue, TYPE_JSON_OBJECT);
  }

  /**
   * 判断给定的值是否是 JSON Array 对象
   *
   * @param obj the object
   * @return true if object instanceof JSONArray else false
   */
  public static <T> boolean isJsonArray(T obj) {
    // False for null, since instanceof never matches null.
    return obj instanceof JSONArray;
  }

  /**
   * 判断给定的值是否是 JSON Object 对象
   *
   * @param obj the object
   * @return true if object instanceof JSONObject else false
   */
  public static <T> boolean isJsonObject(T obj) {
    return obj instanceof JSONObject;
  }

  /**
   * 格式化 JSON 字符串，使用四个空格来缩进，如果 json 参数不正确则不进行缩进
   *
   * @param json json string
   * @return formatted json string
   */
  public static String prettyPrint(String json) {
    return prettyPrintWithIndent(json, 4);
  }

  /**
   * 格式化 JSON 字符串，如果 json 参数不正确则不进行缩进
   *
   * @param json json string
   * @param indent the number of spaces to indent when formatting output
   * @return formatted json string
   */
  public static String prettyPrintWithIndent(String json, int indent) {
    // Only the first non-whitespace character decides: '{' parses as an object, '[' as an array,
    // anything else returns json unchanged. An empty or all-whitespace string falls through and is
    // returned as is. Only JSONException is caught, so a null json throws NullPointerException
    // from length().
    try {
      final int length = json.length();
      for (int i = 0; i < length; i++) {
        char c = json.charAt(i);
        // Invalid JSON makes the constructor throw; the input is then returned unindented.
        if (c == '{')
          return new JSONObject(json).toString(indent);
        else if (c == '[') return new JSONArray(json).toString(indent);
        else if (!Character.isWhitespace(c)) {
          return json;
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * Safely gets the boolean value associated with the specified key if it exists.
   * Returns false if the value isn't found, the json string is null or empty or
   * if the value isn't a boolean.
   */
  public static boolean getBoolean(String json, String key) {
    // Because the default is false, a stored false and a missing key give the same result.
    return getBooleanOrDefault(json, key, false);
  }

  /**
   * Safely gets the boolean value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json string is null or empty or
   * if the value isn't a boolean.
   */
  public static boolean getBooleanOrDefault(String json, String key, boolean defaultValue) {
    // The boolean default is boxed to Boolean for the generic call, and the result is unboxed on
    // return.
    return getFromJsonString(json, key, defaultValue, TYPE_BOOLEAN);
  }

  /**
   * Safely gets the boolean value associated with the specified key if it exists.
   * Returns false if the value isn't found, the json object is null or
   * if the value isn't a boolean.
   */
  public static boolean getBooleanFromObject(JSONObject jsonObject, String key) {
    return getBooleanFromObjectOrDefault(jsonObject, key, false);
  }

  /**
   * Safely gets the boolean value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json object is null or
   * if the value isn't a boolean.
   */
  public static boolean getBooleanFromObjectOrDefault(JSONObject jsonObject, String key, boolean defaultValue) {
    return getFromJsonObject(jsonObject, key, defaultValue, TYPE_BOOLEAN);
  }

  /**
   * @see #getDoubleOrDefault(String, String, double)
   */
  public static double getDouble(String json, String key) {
    // -1.0 marks not found, so a stored -1.0 looks the same as a missing key.
    return getDoubleOrDefault(json, key, -1.0D);
  }

  /**
   * Safely gets the double value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json string is null or empty or
   * if the value isn't a double.
   */
  public static double getDoubleOrDefault(String json, String key, double defaultValue) {
    return getFromJsonString(json, key, defaultValue, TYPE_DOUBLE);
  }

  /**
   * @see #getDoubleFromObjectOrDefault(JSONObject, String, double)
   */
  public static double getDoubleFromObject(JSONObject jsonObject, String key) {
    return getDoubleFromObjectOrDefault(jsonObject, key, -1.0D);
  }

  /**
   * Safely gets the double value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json object is null or
   * if the value isn't a double.
   */
  public static double getDoubleFromObjectOrDefault(JSONObject jsonObject, String key, double defaultValue) {
    return getFromJsonObject(jsonObject, key, defaultValue, TYPE_DOUBLE);
  }

  /**
   * @see #getIntOrDefault(String, String, int)
   */
  public static int getInt(String json, String key) {
    // -1 marks not found, so a stored -1 looks the same as a missing key.
    return getIntOrDefault(json, key, -1);
  }

  /**
   * Safely gets the int value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json string is null or empty or
   * if the value isn't an int.
   */
  public static int getIntOrDefault(String json, String key, int defaultValue) {
    return getFromJsonString(json, key, defaultValue, TYPE_INT);
  }

  /**
   * @see #getIntFromObjectOrDefault(JSONObject, String, int)
   */
  public static int getIntFromObject(JSONObject jsonObject, String key) {
    return getIntFromObjectOrDefault(jsonObject, key, -1);
  }

  /**
   * Safely gets the int value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json object is null or
   * if the value isn't an int.
   */
  public static int getIntFromObjectOrDefault(JSONObject jsonObject, String key, int defaultValue) {
    return getFromJsonObject(jsonObject, key, defaultValue, TYPE_INT);
  }

  /**
   * @see #getLongOrDefault(String, String, long)
   */
  public static long getLong(String json, String key) {
    // -1L marks not found, so a stored -1 looks the same as a missing key.
    return getLongOrDefault(json, key, -1L);
  }

  /**
   * Safely gets the long value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json string is null or empty or
   * if the value isn't a long.
   */
  public static long getLongOrDefault(String json, String key, long defaultValue) {
    return getFromJsonString(json, key, defaultValue, TYPE_LONG);
  }

  /**
   * @see #getLongFromObjectOrDefault(JSONObject, String, long)
   */
  public static long getLongFromObject(JSONObject jsonObject, String key) {
    return getLongFromObjectOrDefault(jsonObject, key, -1L);
  }

  /**
   * Safely gets the long value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json object is null or
   * if the value isn't a long.
   */
  public static long getLongFromObjectOrDefault(JSONObject jsonObject, String key, long defaultValue) {
    return getFromJsonObject(jsonObject, key, defaultValue, TYPE_LONG);
  }

  /**
   * @see #getStringOrDefault(String, String, String)
   */
  public static String getString(String json, String key) {
    // An empty string marks not found, so a stored "" looks the same as a missing key.
    return getStringOrDefault(json, key, "");
  }

  /**
   * Safely gets the string value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json string is null or empty or
   * if the value isn't a String.
   */
  public static String getStringOrDefault(String json, String key, String defaultValue) {
    return getFromJsonString(json, key, defaultValue, TYPE_STRING);
  }

  /**
   * @see #getStringFromObjectOrDefault(JSONObject, String, String)
   */
  public static String getStringFromObject(JSONObject jsonObject, String key) {
    return getStringFromObjectOrDefault(jsonObject, key, "");
  }

  /**
   * Safely gets the string value associated with the specified key if it exists.
   * Returns defaultValue if the value isn't found, the json object is null or
   * if the value isn't a String.
   */
  public static String getStringFromObjectOrDefault(JSONObject jsonObject, String key, String defaultValue) {
    return getFromJsonObject(jsonObject, key, defaultValue, TYPE_STRING);
  }
}
