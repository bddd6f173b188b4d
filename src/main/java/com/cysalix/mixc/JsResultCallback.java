package com.cysalix.mixc;

/**
 * Hands a native result back to the page's JS callback.
 */
public interface JsResultCallback {
    void onResult(String value);
}
