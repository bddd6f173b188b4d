/*
 * Static JSONObject helpers. Two methods put or remove a key depending on whether the value is
 * null. A third quotes a string as a JSON literal and also escapes single quotes. A fourth merges
 * two objects key by key into a new object.
 */
package com.cysalix.mixc;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils3 {

    /**
     * 从对象中保存或删除字符串
     *
     * @param obj
     * @param key
     * @param value
     * @throws JSONException
     */
    public static void putStringOrRemove(JSONObject obj, String key, String value) throws JSONException {
        if (obj == null || key == null) {
            return;
        }
        // A null obj or key makes the call do nothing; a null value deletes the key instead of
        // storing JSON null, so the key then reads as absent.
        if (value == null) {
            obj.remove(key);
        } else {
            obj.put(key, value);
        }
    }

    /**
     * 从对象中保存或删除布尔
     *
     * @param obj
     * @param key
     * @param value
     * @throws JSONException
     */
    public static void putBooleanOrRemove(JSONObject obj, String key, Boolean value) throws JSONException {
        if (obj == null || key == null) {
            return;
        }
        if (value == null) {
            obj.remove(key);
        } else {
            obj.put(key, value);
        }
    }


    /**
     * 给字符串加上"\", 避免引号的问题
     *
     * @param value 原来的文本
     * @return 格式化的json报文
     */
    public static String escapeJsonString(String value) {
        try {
            // quote adds surrounding double quotes and JSON escapes, and then each single quote
            // gets a backslash: it's becomes "it\'s". On any throwable, the error is logged and an
            // empty string is returned.
            return JSONObject.quote(value).replace("'", "\\'");
        } catch (Throwable e) {
            LogUtils2.log("mspl", "escapeJsonStringError");
            LogUtils2.printException(e);
        }
        return "";
    }


    /**
     * 合并两个对象的键值, 后者覆盖前者
     *
     * @param params JSONObject
     * @param extra  JSONObject
     * @return JSONObject
     */
    public static JSONObject mergeJsonObjects(JSONObject params, JSONObject extra) {
        JSONObject json = new JSONObject();
        try {
            // Params are copied first and extra second, so extra wins on shared keys: {a:1,b:2}
            // merged with {b:3} gives {a:1,b:3}. A null input is skipped, and if both are null the
            // result is an empty object. A JSONException is logged, and the keys copied so far are
            // still returned.
            for (JSONObject item : new JSONObject[]{params, extra}) {
                if (item == null) {
                    continue;
                }
                for (Iterator<String> iter = item.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    Object value = item.get(key);
                    json.put(key, value);
                }
            }

        } catch (JSONException e) {
            LogUtils2.printException(e);
        }
        return json;
    }
}
