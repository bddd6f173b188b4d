/*
 * Declares two callbacks: one takes a sync result and a lock data string, the other takes an error
 * code and an exception.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.webview.extension.ttlock.network.WxSyncDataResult;

public interface SyncDataCallback {

    void onSuccess(WxSyncDataResult result, String lockData);

    void onError(int errorCode, Exception exception);
}
