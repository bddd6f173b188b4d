/*
 * Collects string constants used as event codes and event property names for login and
 * registration tracking; nothing here is computed, so each value is fixed at compile time and
 * callers compare or send it as it stands.
 */
package com.cysalix.mixc;

public class LoginEventKeys {
    /**
     *登录注册事件码
     */
    public static final String eventCode4100001 = "4100001";
    /**
     * Each code constant's value is the digits of its own name as a string; this first run goes
     * from 4100001 to 4100008 without gaps.
     */
    public static final String eventCode4100002 = "4100002";
    public static final String eventCode4100003 = "4100003";
    public static final String eventCode4100004 = "4100004";
    public static final String eventCode4100005 = "4100005";
    public static final String eventCode4100006 = "4100006";
    public static final String eventCode4100007 = "4100007";
    public static final String eventCode4100008 = "4100008";

    /**
     * The second run starts at 4700002, not 4700001, and ends at 4700010.
     */
    public static final String eventCode4700002 = "4700002";
    public static final String eventCode4700003 = "4700003";
    public static final String eventCode4700004 = "4700004";
    public static final String eventCode4700005 = "4700005";
    public static final String eventCode4700006 = "4700006";
    public static final String eventCode4700007 = "4700007";
    public static final String eventCode4700008 = "4700008";
    public static final String eventCode4700009 = "4700009";
    public static final String eventCode4700010 = "4700010";

    public static final String eventCode5000001 = "5000001";
    public static final String eventCode5000002 = "5000002";

    /**
     * 第三方登录点击
     */
    public static final String thirdLoginClick = "third_login_click";

    /**
     * 第三方登录结果
     */
    public static final String thirdLoginResult = "third_login_result";

    /**
     * 第三方解绑
     */
    public static final String thirdLoginUnbind = "third_login_unbind";

    /**
     * From here on the values are snake-case property keys rather than numeric codes; isSuccess,
     * loginMethod and the keys after them follow the same form.
     */
    public static final String isLoginReminder = "is_login_reminder";


    public static final String isSuccess = "is_success";
    public static final String loginMethod = "login_method";
    public static final String loginIn = "login_in";


    public static final String register = "register";
    public static final String viewItem = "view_item";
    public static final String registerChannel = "register_channel";
    public static final String isSetPassword = "is_set_password";


}
