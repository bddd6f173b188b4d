/*
 * Builds request parameters on a shared base. fillCommonParams supplies the mall number from
 * preferences, the current time in milliseconds and, when asked for and available, the user token.
 * Each builder asks for that base with the token, then adds business values. buildRequestParams
 * turns non-string values into JSON with Gson and adds the method name.
 * buildRequestParamsWithBase64 returns the whole map as a JSON string, with the params text Base64
 * encoded.
 */
package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：公共参数加业务参数
 */
public class ParamsBuilder {

    /**
     * 公共参数：当前商场、时间戳，登录后带 token
     */
    public static Map<String, String> fillCommonParams(boolean withToken) {
        Map<String, String> params = new HashMap<>();
        BaseLibApplication app = BaseLibApplication.getInstance();
        // Without an application instance the map comes back empty, without even a timestamp.
        if (app == null) {
            return params;
        }
        params.put("mallNo", BasePrefs.getString(app, "mallNo", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The token is added only when a user-info service is found by name and returns a
        // non-empty token; otherwise the request goes out without one.
        if (withToken && app.getUpperResourceManager() != null) {
            Object service = app.getUpperResourceManager().findServiceByName(IUserInfoService.NAME);
            if (service instanceof IUserInfoService) {
                String token = ((IUserInfoService) service).getToken();
                if (token != null && token.length() > 0) {
                    params.put("token", token);
                }
            }
        }
        return params;
    }

    /**
     * 接口（protocol 为接口路径）的请求参数：公共参数加业务参数，业务参数覆盖同名公共参数
     */
    public static Map<String, String> buildSignedStringParams(String protocol, Map<String, String> params) {
        Map<String, String> result = fillCommonParams(true);
        if (params != null) {
            // putAll runs after the common values, so a caller's mallNo, timestamp or token
            // replaces the common one.
            result.putAll(params);
        }
        return result;
    }

    /**
     * 网关接口的请求参数：method 为网关方法名；列表和对象以 JSON 文本发送，文本原样，空值不发送
     */
    public static Map<String, String> buildRequestParams(String method, Map<String, ?> params) {
        Map<String, String> result = fillCommonParams(true);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value != null) {
                    // Strings go in unchanged, while other values become JSON text: a list of 1
                    // and 2 becomes [1,2]. Null values are dropped, not sent as empty.
                    result.put(entry.getKey(), value instanceof String ? (String) value : new Gson().toJson(value));
                }
            }
        }
        // Put last, so a business parameter named method is overwritten by the method argument.
        result.put("method", method);
        return result;
    }

    /**
     * 网关接口的请求参数（JSON）：action 为网关方法名，业务参数 params 以 Base64 编码
     */
    public static String buildRequestParamsWithBase64(String action, String apiVersion, String params) {
        Map<String, String> result = fillCommonParams(true);
        result.put("action", action);
        result.put("apiVersion", apiVersion);
        // NO_WRAP keeps the encoded text on one line; a null params is sent as an empty string
        // rather than left out.
        result.put("params", params == null ? "" : Base64.encodeToString(params.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return new Gson().toJson(result);
    }
}
