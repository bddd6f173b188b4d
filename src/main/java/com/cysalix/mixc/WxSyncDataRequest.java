package com.cysalix.mixc;

import com.zalvania.sdk.webview.extension.ttlock.network.WxSyncDataParams;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Adds no behaviour; only fixes the parameter type to WxSyncDataParams.
 */
public class WxSyncDataRequest extends BaseApiRequest<WxSyncDataParams> {
    public WxSyncDataRequest(WxSyncDataParams params, Call call, Callback callback) {
        super(params, call, callback);
    }
}
