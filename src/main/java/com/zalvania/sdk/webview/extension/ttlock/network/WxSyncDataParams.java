package com.zalvania.sdk.webview.extension.ttlock.network;

/**
 * Parameters of a key sync GET request; the request carries everything in its URL.
 */
public class WxSyncDataParams {
}
