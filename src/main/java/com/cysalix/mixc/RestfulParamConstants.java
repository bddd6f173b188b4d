/*
 * String keys and fixed values for REST request parameters. They cover the action, mall, platform,
 * versions, timestamp, sign, token, device and channel fields, plus app credentials and type
 * codes, and extend the base constants.
 */
package com.cysalix.mixc;

import com.cysalix.lib.constant.BaseRestfulConstants;

public class RestfulParamConstants extends BaseRestfulConstants {
    public static final String KEY_ACTION = "action";
    public static final String KEY_MALL_NO = "mallNo";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_APP_ID = "appId";
    //app id
    public static final String KEY_APP_ID_LEGACY = "appId";

    public static final String KEY_MAC = "mac";
    public static final String KEY_CITY = "city";
    public static final String KEY_CHANNEL = "channel";

    public static final String KEY_DEVICE_PARAMS = "deviceParams";

    public static final String KEY_OS_VERSION = "osVersion";

    //appKey
    public static final String APP_KEY = "YOUR_APP_KEY";

    //signKey
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    public static final int APP_TYPE = 1;

    public static final String KEY_API_VERSION = "apiVersion";

    public static final String APP_CODE = "YOUR_APP_CODE";

    //平台id
    public static final String PLATFORM_VALUE = "1";
    public static final String KEY_EXT_INFO = "extInfo";
    public static final int CLIENT_TYPE = 1;
}
