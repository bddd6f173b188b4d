/*
 * Shared constants and mutable static fields for the member module: preference keys, the channel,
 * the platform name and the account-cancel addresses.
 */
package com.ralvelix.members.constant;

public class MemberConstant {

    public static final String LOG_TAG = "member";


    /**
     * 手机号码参数
     */
    public static final  String MEMBER_JS_PHONE = "member_js_phone";

    /**
     * 日志过滤的白名单
     */
    public static final String MEMBER_LOG_WHITE_LIST = "member_logWhiteList";

    /**
     * 会员渠道号
     */
    public static String MEMBER_CHANNEL = "";




    public static final String PLATFORM_NAME = "HRT_MEMBER_SDK";



     /**注销帐号web路径参数**/
    //生产环境
    public static final String URL_ACCOUNT_CANCEL_PRD  = "https://cloud.members.example/web/online/#/logoutAccount/noticeText";
    //测试环境
    public static final String URL_ACCOUNT_CANCEL_UAT  = "https://uat99.members.example:1128/web/online/#/logoutaccount/noticeText";

    /**
     * Starts on the production address. BaseMemberApplication.setCanSwitchEnv reassigns it to the
     * test or production constant.
     */
    public static  String URL_ACCOUNT_CANCEL  = URL_ACCOUNT_CANCEL_PRD;


    //用户信息缓存
    public static String HRT_TOKEN = "";
    /**
     * The token and phone caches start empty and are plain static fields, so their values last
     * only as long as the process.
     */
    public static String HRT_USER_PHONE = "";
}
