package com.cysalix.mixc;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数，同 ParamsBuilder
 */
public class ApiRequestParams {

    /**
     * The request time sent with every call, as ParamsBuilder puts it in the common params.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static Map<String, String> buildSignedStringParams(String protocol, Map<String, String> params) {
        return ParamsBuilder.buildSignedStringParams(protocol, params);
    }

    /**
     * REST request whose values may be lists or models: those go out as JSON text, text as it is.
     */
    public static Map<String, String> buildSignedParams(String protocol, Map<String, Object> params) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                values.put(entry.getKey(), value instanceof String ? (String) value : new Gson().toJson(value));
            }
        }
        return buildSignedStringParams(protocol, values);
    }

    /**
     * Gateway request (method is the gateway method name); lists and models go out as JSON text, text as it is,
     * null values not at all.
     */
    public static Map<String, String> buildRequestParams(String method, Map<String, Object> params) {
        return ParamsBuilder.buildRequestParams(method, params);
    }

    /**
     * The member's phone number, under the name the login and check-code paths read.
     */
    public static void putPhone(Map<String, String> params, String phone) {
        params.put(UserInfoKeys.MOB, phone);
    }
}
