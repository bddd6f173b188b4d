package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 WebView's SSL error answer (see com.tencent.smtt.sdk.WebView). */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
