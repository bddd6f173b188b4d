/*
 * Hands every call to an OkHttp HttpLoggingInterceptor. That interceptor writes each logged line
 * to Logcat at debug level under the NetDataCatch tag.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 调试用的网络数据抓取：把每个请求和响应（头与内容）写入日志。
 * 只在调试包打开“抓取网络数据”设置时加入 OkHttp。
 */
public class NetDataCatchInterceptor implements Interceptor {

    private static final String TAG = "NetDataCatch";

    private final HttpLoggingInterceptor loggingInterceptor;

    public NetDataCatchInterceptor(Context context) {
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d(TAG, message);
            }
        });
        // BODY level logs the request and response lines, their headers and their bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return loggingInterceptor.intercept(chain);
    }
}
