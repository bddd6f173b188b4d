package com.cysalix.mixc;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of a gateway request: the gateway method name, its parameters as JSON and the
 * time the request was built.
 */
public final class ApiRequestParams {

    private ApiRequestParams() {
    }

    public static Map<String, String> buildRequestParams(String method, Map<String, Object> params) {
        Map<String, String> fields = new HashMap<>();
        fields.put("method", method);
        fields.put("params", new Gson().toJson(params == null ? new HashMap<String, Object>() : params));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return fields;
    }
}
