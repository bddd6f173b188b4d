package com.cysalix.mixc;

/**
 * desc : 功能微信mixc微信接口 <br/>
 */
public class WechatApiPaths {
    /**
     * 获取AccessToken
     */
    public static final String ACCESS_TOKEN_PATH = "v1/member/wechat/access_token";
    /**
     * 获取openId
     */
    public static final String OPEN_ID_PATH = "v1/member/wechat/open_id";
}
