package com.melretec.basecommonlib.model;

import java.util.Map;

/**
 * H5 请求签名：要签名的参数和回传签名结果的 js 方法名
 */
public class H5SignModel {

    public Map<String, String> params;
    public String callback;
}
