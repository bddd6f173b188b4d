/*
 * Pairs sync data parameters with an OkHttp call and callback by passing all three to the base
 * request.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.webview.extension.ttlock.network.SyncDataParams;

import okhttp3.Call;
import okhttp3.Callback;

public class SyncDataRequest extends BaseApiRequest<SyncDataParams> {
    public SyncDataRequest(SyncDataParams syncDataParams, Call call, Callback callback) {
        super(syncDataParams, call, callback);
    }
}
