package com.cysalix.mixc;

/**
 * 最近一次微信支付所用的 appId（WXPay 发起支付时写入）
 */
public class WxPayConfig {
    public static String appId;
}
