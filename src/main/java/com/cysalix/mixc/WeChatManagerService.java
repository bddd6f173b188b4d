package com.cysalix.mixc;

import com.melretec.router.annotation.provider.IService;

/**
 * 微信服务（路由服务名 IWeChatManagerService）
 */
public interface WeChatManagerService extends IService {

    /**
     * 向微信注册应用并发起登录授权（SendAuth），授权结果由 wxapi.WXEntryActivity 收到；appId 为空时用应用自身的微信 AppId
     */
    void registerApp(String appId);
}
