package com.melretec.api.callback;

import android.content.Context;

import com.melretec.api.mode.RouterPostcard;

/**
 * 路由拦截器：跳转前 process，处理完调用 callback 的 onContinue 或 onInterrupt
 */
public interface IInterceptor {
    void init(Context context);

    void process(RouterPostcard postcard, InterceptorCallback callback);
}
