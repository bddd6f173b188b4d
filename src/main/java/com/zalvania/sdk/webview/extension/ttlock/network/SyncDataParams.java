package com.zalvania.sdk.webview.extension.ttlock.network;

/**
 * Form parameters of a key sync request: client id, access token and the last update time.
 */
public class SyncDataParams {
    public String clientId;
    public String accessToken;
    public long timestamp;
}
