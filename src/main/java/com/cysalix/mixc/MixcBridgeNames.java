/*
 * String constants: three channel names and the call names used with them, covering user and
 * package info, API signing, base API addresses, page opening, mall info and switching,
 * statistics, sharing, phone calls, images, payment, location and scanning.
 */
package com.cysalix.mixc;

public class MixcBridgeNames {
    /**
     * Two channel names use snake case and the message channel uses camel case; each is a distinct
     * literal to be matched exactly.
     */
    public static final String METHOD_CHANNEL                       = "mixc_method_channel";
    public static final String EVENT_CHANNEL                        = "mixc_event_channel";
    public static final String MESSAGE_CHANNEL                      = "MixcMessageChannel";

    public static final String IS_DISTRIBUTION                      = "isDistribution";
    public static final String GET_USER_INFO                        = "getUserInfo";                    // 调用getUserInfo函数获取当前用户信息
    public static final String GET_PACKAGE_INFO                     = "getPackageInfo";                 // 调用getPackageInfo函数获取包名信息
    /**
     * The two signing names differ only by the ForGateway suffix, in both field and value.
     */
    public static final String HTTP_PARAMETERS_SIGN                 = "httpParametersSign";             // 生成api签名
    public static final String HTTP_PARAMETERS_SIGN_FOR_GATEWAY     = "httpParametersSignForGateway";   // 生成api签名
    public static final String OPEN_WEB_VIEW                        = "openWebView";                    // 调用openWebView函数打开新H5页面
    /**
     * Five base-address calls whose values differ only by prefix: App, H5, New H5 and New H5 Mall.
     */
    public static final String GET_BASE_API                         = "getBaseApi";
    public static final String GET_APP_BASE_API                     = "getAppBaseApi";
    public static final String GET_H5_BASE_API                      = "getH5BaseApi";
    public static final String GET_NEW_H5_BASE_API                  = "getNewH5BaseApi";
    public static final String GET_NEW_H5_MALL_BASE_API             = "getNewH5MallBaseApi";
    public static final String GET_MALL_INFO                        = "getMallInfo";                    // 调用getMallInfo函数获取商城信息
    public static final String TRACK_ANALYSYS_EVENT                 = "trackAnalysysEvent";             // 统计事件
    public static final String SOCIAL_SHARE                         = "socialShare";                    // 分享
    public static final String CALL_PHONE                           = "callPhone";                      // 调用打电话功能
    public static final String MALL_SELECT                          = "mallSelect";                     // 切换商城
    public static final String CLEAR_USER_INFO                      = "clearUserInfo";                  // 清除用户信息
    public static final String NETWORK_FETCH_NOTIFY                 = "networkFetchNotify";             // 接口访问完成通知
    public static final String PICK_IMAGE                           = "pickImage";                      // 打开选择图片界面
    /**
     * CHECK_PHONE_PAY_FOR_ANDROID and PAY are separate calls; only the first carries an Android
     * suffix in its value.
     */
    public static final String CHECK_PHONE_PAY_FOR_ANDROID          = "checkPhonePayForAndroid";
    public static final String PAY                                  = "pay";
    public static final String GET_LOCATION                         = "getLocation";
    public static final String SCAN                                 = "scan";                           // 调用扫一扫
    public static final String GET_MEMBER_CONFIG_INFO               = "getMemberConfigInfo";
}
