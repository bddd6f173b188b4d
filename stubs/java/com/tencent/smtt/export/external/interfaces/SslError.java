package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 WebView's SSL error (see com.tencent.smtt.sdk.WebView): the system one's primary error. */
public interface SslError {
    int getPrimaryError();
}
