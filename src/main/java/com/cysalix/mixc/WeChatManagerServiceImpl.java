/*
 * Starts a WeChat login as the router service named below. It picks the app id, registers the app
 * with the OpenSDK under that id, then sends an authorization request with the user-info scope.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.WxConstant;
import com.melretec.router.annotation.annotation.Service;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Service(name = "IWeChatManagerService")
public class WeChatManagerServiceImpl implements WeChatManagerService {

    @Override
    public void registerApp(String appId) {
        String id = TextUtils.isEmpty(appId) ? WxConstant.WX_API_ID : appId;
        // The third argument turns on the OpenSDK's signature check, and the application context
        // keeps the API from holding any activity.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseLibApplication.getInstance(), id, true);
        api.registerApp(id);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
