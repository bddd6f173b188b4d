/*
 * Holds the result codes that responses are checked against and the url_header values that
 * ChangeUrlInterceptor reads to pick a target address.
 */
package com.cysalix.lib.restful.constants;

public class BaseRestfulConstant {

    public static final String GATEWAY = "gateway";
    public static final String GATEWAY_ECO = "eco_gateway";

    /**
     * A result code of 0 is the only value NoDataCallBack treats as success.
     */
    public static final int R_CODE_SUCCESSFULL = 0;
    public static final int R_CODE_FIAL = -1;
    public static final int R_CODE_RELOGIN = 401;
    public static final int R_CODE_TOKEN_INVALID = 20401;
    //登录强制退出
    public static final int LOGIN_FORCE_OUT_CODE = 30114;
    public static final int LOGIN_FORCE_OUT_CODEV2 = 30116;
    public static final int R_CODE_CALL_HUARUN_MEDIUM_SYSTEM_SERVICE = 30011;
    public static final int R_CODE_CALL_PRESENT_MALL_SERVICE = 30012;
    public static final int R_CODE_CALL_MIXC_SERVICE = 30013;
    //账号锁定
    public static final int R_CODE_ACCOUNT_LOCK = 20800;
    //默认页面
    public static final int R_CODE_DEFAULT_PAGE = 20900;
    //带登录页
    public static final int R_CODE_DEFAULT_PAGE_LOGIN = 20901;


    public static final String URL_HEADER = "url_header";

    //替换新的地址
    public static final String URL_GATEWAY = URL_HEADER + ":" + GATEWAY;
    public static final String URL_GATEWAY_ECO = URL_HEADER + ":" + GATEWAY_ECO;
}
