package com.cysalix.mixc;

import com.zalvania.sdk.webview.extension.ttlock.network.SyncDataResult;

/**
 * Receives a form sync outcome: either a result with the response body, or an error code with its exception.
 */
public interface SyncDataCallback2 {

    void onSuccess(SyncDataResult result, String body);

    void onError(int errorCode, Exception exception);
}
