package com.cysalix.mixc;

import java.util.Map;

/**
 * 请求参数，同 ParamsBuilder
 */
public class ApiRequestParams {

    public static Map<String, String> buildSignedStringParams(String protocol, Map<String, String> params) {
        return ParamsBuilder.buildSignedStringParams(protocol, params);
    }
}
