/*
 * An interceptor ends its turn through exactly one of these two calls.
 */
package com.melretec.api.callback;

import com.melretec.api.exception.MessageException;
import com.melretec.api.mode.RouterPostcard;

/**
 * 拦截器的结果：继续跳转或中断
 */
public interface InterceptorCallback {
    void onContinue(RouterPostcard postcard);

    void onInterrupt(MessageException exception);
}
