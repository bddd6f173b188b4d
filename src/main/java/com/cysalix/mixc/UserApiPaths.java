/*
 * Constant route paths for the user module, plus one mutable static redirect URL. Most paths start
 * with the module name, but some, such as card creation, event points, profile completion, update,
 * business cooperation and the centurion card, are top-level paths.
 */
package com.cysalix.mixc;

public class UserApiPaths {
    /**
     * 用户模块PATH
     */
    public static final String userModuleName = "user";



    /**
     * 登录
     */
    public static final String loginPath = "/user/login";

    /**
     * 登录v2接口
     */
    public static final String loginV2Path = "/user/loginV2";

    /**
     * 老登录-->旧的登录
     */
    public static final String loginOldPath = "/user/loginOld1";

    /**
     * The only non-final member. It is shared process-wide and is null until some code assigns it.
     */
    public static String loginRedirectUrl;


    public static final String getuiLoginPath = "/user/login/getui";



    /**
     * Separate original and V2 paths for changing the login password, in the same way as the
     * original and V2 login paths.
     */
    public static final String changeLoginPswPath = "/user/changeLoginPsw";

    public static final String changeLoginPswV2Path = "/user/changeLoginPswV2";


    /**
     * 开卡
     */
    public static final String createCardPath = "/createCard";

    public static final String makePointPath = "/user/makePoint";


    /**
     * 用户解绑会员卡Path
     */
    public static final String userUnbindCardPath = "/user/userUnBindCard";


    /**
     * Top-level path, without the module prefix, in the same way as the card creation path.
     */
    public static final String eventPointPath = "/eventPoint";

    /**
     * 用户设置主页
     */
    public static final String userSettingPath = "/user/setting";

    /**
     * 隐私设置
     */
    public static final String  privacySettingPath = "/user/privacySetting";



    /**
     * 用户信息
     */
    public static final String userInfoPath = "/user/userInfo";

    /**
     * 完善个人资料
     */
    public static final String improvePersonalInfoPath = "/improvePersonalInfo";

    /**
     * 邀请有礼
     */
    public static final String invitationPath = "/user/invitation";


    /**
     * 版本更新
     */
    public static final String updatePath = "/update";

    /**
     * 商务合作
     */
    public static final String businessCooperationPath = "/businessCooperation";

    /**
     * 我的发票
     */
    public static final String invoiceImagePath = "/user/invoiceImage";

    /**
     * 我的服务
     */
    public static final String userServicesPath = "/user/services";


    /**
     * 登录设备
     */
    public static final String loginDevicePath = "/user/loginDevice";

    /**
     * 百夫长PATH
     */
    public static final String centurionCardPath = "/centurioncard";

    public static final int maxLimit = 10000;
}
