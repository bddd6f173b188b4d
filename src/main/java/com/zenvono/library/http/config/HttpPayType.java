/*
 * Holds four string constants, each naming one payment channel by a fixed identifier.
 */
package com.zenvono.library.http.config;

public class HttpPayType {
    public static final String WECHAT_PAY = "wechatPay";
    public static final String ALI_PAY = "aliPay";
    public static final String UNION_PAY = "unionPay";
    public static final String CLOUD_PAY = "cloudPay";
}
