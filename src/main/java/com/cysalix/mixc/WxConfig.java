/*
 * Gives the WeChat app id from WxConstant under a local name.
 */
package com.cysalix.mixc;

import com.cysalix.lib.constant.WxConstant;

/**
 * 微信开放平台配置
 */
public class WxConfig {
    public static final String APP_ID = WxConstant.WX_API_ID;
}
