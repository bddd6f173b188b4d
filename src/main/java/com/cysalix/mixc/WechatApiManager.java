/*
 * Lazily creates one shared IWXAPI for the configured app id and uses it to answer whether WeChat
 * is installed.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 OpenSDK 的 IWXAPI 管理
 */
public class WechatApiManager {
    private static IWXAPI api;

    public static synchronized IWXAPI getApi(Context context) {
        if (api == null) {
            // The application context is kept so that the cached API does not hold the caller's
            // activity.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WxConfig.APP_ID);
        }
        return api;
    }

    public static boolean isWXAppInstalled(Context context) {
        return getApi(context).isWXAppInstalled();
    }
}
