package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 WebView's answer to a page's prompt (see com.tencent.smtt.sdk.WebView). */
public interface JsPromptResult {
    void confirm();

    void cancel();
}
