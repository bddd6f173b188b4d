package com.cysalix.lib.constant;

/**
 * 微信开放平台配置
 */
public class WxConstant {
    /**
     * 微信开放平台的 AppID。这里是占位值（与 PayConfig.APP_ID 相同），发布时替换为真实的 AppID。
     */
    public static final String WX_API_ID = "YOUR_WX_APP_ID";
}
