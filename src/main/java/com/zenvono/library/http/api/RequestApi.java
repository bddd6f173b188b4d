/*
 * Request configuration with no fields; getApi always returns the fixed path "gateway.do".
 */
package com.zenvono.library.http.api;

import androidx.annotation.NonNull;
import com.zenvono.library.http.lib.config.IRequestApi;

/**
 *    desc   : 请求接口信息配置
 */
public class RequestApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "gateway.do";
    }
}
