/*
 * Names the keys under which the app keeps settings and cached state in SharedPreferences, and
 * adds three static helpers over BasePrefs. Each constant is only a key string; the type of the
 * value behind a key is set by whichever caller writes it, so readers must use the matching
 * getter. Two helpers move string sets through BasePrefs.get(context), and getToken reads the
 * string stored under the token key. No call order is needed beyond passing a usable Context.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysalix.lib.utils.BasePrefs;

import java.util.Set;

/*
 *  当前类注释:配置文件
 */
public class AppPrefs extends BasePrefs {
    /**
     * Public and static but not assigned by any code here; the helpers below ask
     * BasePrefs.get(context) for the preferences instead, so nothing in this class reads this
     * field.
     */
    public static SharedPreferences prefs;  //配置文件对象

    /**
     *渠道
     */
    public final static String channel = "channel";
    public final static String point = "point";
    public final static String activityPoint = "activityPoint";
    public final static String mallNo = "mallNo";
    /**
     * 广告缓存ID
     */
    public final static String adfloorCacheId = "adfloorCacheId";
    public final static String mallInfo = "mallInfo";
    public final static String mallInfModel = "mallInfModel";

    public final static String lastLoginDate = "lastLoginDate";

    public final static String shopCartNumb = "shopCartNumb";

    public final static String currentMallInfo = "currentMallInfo";
    /**
     * 最大显示数量
     */
    public final static String maxShowCount = "maxShowCount";

    /***
     * 有效奖券数
     */
    public final static String availableCouponCount = "availableCouponCount";
    public final static String name = "name";
    public final static String userCenterConfig = "userCenterConfig";
    public final static String newUserCenterConfig = "newUserCenterConfig";
    public final static String newUserCenterMemberConfig = "newUserCenterMemberConfig";

    /**
     * Key read by getToken below; changing this string would leave tokens already stored under the
     * old key out of reach of getToken.
     */
    public final static String token = "token";

    /**
     * 手机号区域编码
     */
    public final static String phoneArea = "phoneArea";
    /**
     * 手机号
     */
    public final static String mobile = "mobile";
    public final static String expirateDate = "expirateDate";

    public final static String canReceive = "canReceive";
    /**
     * 定位(城市名称)
     */
    public final static String locationCityName = "locationCityName";
    /**
     * 定位(城市代码）
     */
    public final static String locationCityCode = "locationCityCode";

    /**
     * 是否第一次定位
     */
    public final static String isFirstLocation = "isFirstLocation";

    /**
     * 是否已经显示（隐私相关弹框）
     */
    public final static String showPrivacyDialogAlready = "showPrivacyDialogAlready";

    public final static String lastLoginOutData = "lastLoginOutData";

    public final static String ugcShopCollectTips = "ugcShopCollectTips";

    /**
     * The stored key is the snake-case string, not the field name, so a lookup by literal must use
     * leakcanary_setting_enable.
     */
    public final static String leakcanarySettingEnable = "leakcanary_setting_enable";
    public final static String hasActivateUserDialog = "hasActivateUserDialog";

    public final static String hasActivateUserDialogNative = "hasActivateUserDialogNative";


    public final static String lastPayType = "lastPayType";

    public final static String appCleanVersion = "appCleanVersion";
    /**
     * 是否有更新
     */
    public final static String isHasUpdate = "isHasUpdate";
    /**
     * 是否强制更新
     */
    public final static String isEnforceUpdate = "isEnforceUpdate";
    /**
     * 是否显示图片订单气泡提示
     */
    public final static String showBubblePicOrderTips = "showBubblePicOrderTips";
    public final static String agreementModel = "agreementModel";
    public final static String lastAgreementTime = "lastAgreementTime";

    public final static String homeBottomTabStyle = "homeBottomTabStyle";

    public static final String recommendPush = "recommendPush";

    /**
     * 用户信息隐私协议url
     */
    public static final String userInfoPrivacyUrl = "userInfoPrivacyUrl";

    /**
     * 第三方隐私协议链接
     */
    public static final String thirdPartyPrivacyUrl = "thirdPartyPrivacyUrl";

    /**
     * 保存百夫长开卡引导信息
     */
    public final static String userCenterCenturionGuide = "userCenterCenturionGuide";
    /**
     * 保存百夫长会员开卡信息
     */
    public final static String userCenterCenturionInfo = "userCenterCenturionInfo";
    public final static String userCenterSignTip = "userCenterSignTip";
    /**
     * 品牌特权中心
     */
    public final static String brandPrivilegeCenter = "brandPrivilegeCenter";

    /**
     * 保存评论消息红点
     */
    public final static String commentReceiverRedPoint = "commentReceiverRedPoint";
    /**
     * 保存品牌消息和系统通知红点
     */
    public final static String messageBoxNotificationsRedPoint = "messageBoxNotificationsRedPoint";
    /**
     * 保存全局标签
     */
    public static final String tabThemeConfig = "tabThemeConfig";

    /**
     * 保存停车省份
     */
    public static final String parkProvincial = "parkProvincial";
    /**
     * 本地保存的引导资源包版本号
     */
    public static final String localGuideVersionCode = "localGuideVersionCode";
    /**
     * 上一个app版本
     */
    public final static String previousAppVersion = "previousAppVersion";
    /**
     * 权限对话框显示时间
     */
    public final static String permissionDialogShowedData = "permissionDialogShowedData";

    /**
     * 商城优惠券
     */
    public static final String mallCouponListTag = "mall_coupon_list_tag";

    /**
     * Ends in an underscore, unlike most keys here, so it reads as the front of a composed key
     * rather than a key used on its own; ugcLocationChooseCache below has the same shape.
     */
    public static final String spaceFloorPrefix = "space_floor_";

    public static final String malls = "malls";

    public static final String mallMap = "mallMap";

    public static final String permissionCamera = "permissionCamera";

    public static final String permissionLocation = "permissionLocation";

    public static final String permissionStorage = "permissionStorage";
    // UGC创作者id
    public static final String personalCreatorId = "personalCreatorId";

    public static final String homeConfigModel = "home_config_model";

    public static final String ugcLocationChooseCache = "ugcLocationChooseCache_";

    public static final String permissionStorageGranted = "permissionStorageGranted";

    public static final String space = "space";

    public static final String needMixcTimeGuide = "needMixcTimeGuide";

    public static final String hasShowPublicTipHome = "has_show_public_tip_home";// 是否展示过发布按钮小提示(首页)

    public static final String openUgcPersonalDate = "open_ugc_personal_date";//  开通社区空间需要的参数缓存
    public static final String showHomeSwitchMallBubbleDate = "show_home_switch_mall_bubble_date";

    public static final String isPublishSuccess = "is_publish_success";//  发布是否成功

    public static final String hasShowPublicTipMy = "has_show_public_tip_my";// 是否展示过发布按钮小提示(我的)

    public static final String hasShowUsercenterCreatorTip = "has_show_usercenter_creator_tip";// 是否展示过达人中心小提示

    public static final String mixcTime = "mixcTime";

    public static final String hasShowHomeTip = "has_show_home_tip";

    /**
     * Holds exactly the same string as hasShowUsercenterCreatorTip, so both constants address one
     * stored entry, and a write through either is seen by reads through the other.
     */
    public static final String hasShowUsercenterCreatorTip2 = "has_show_usercenter_creator_tip";

    public static final String hasShowHomeAiAgentWindow = "has_show_home_ai_agent_window";

    public static final String bubblesCount = "bubblesCount";

    public static final String loginPhoneNum = "loginPhoneNum";

    public static final String isShowSearchIcon = "isShowSearchIcon";

    public static final String showMakePointGuide = "showMakePointGuide";

    public static final String homeEnterUrl = "home_enter_url";

    public static final String homeEnterPicUrl = "home_enter_pic_url";

    //多应用登录态监听存储appid
    public static final String loginOutPermissionAppids = "loginOutPermissionAppids";
    public static final String parkServiceConfig = "park_service_config";

    public static final String parkServiceProtocol = "park_service_protocol";

    public static final String whiteTokenList = "whiteTokenList";

    public static final String userVirtualToken = "userVirtualToken";

    public static final String showNewGiftDialog = "showNewGiftDialog";

    /**
     * Returns the set stored under key, or initValues itself when the key is absent; if a value of
     * another type sits under that key, SharedPreferences throws ClassCastException.
     */
    public static Set<String> getStringSetValue(Context context, String key, Set<String> initValues) {
        return get(context).getStringSet(key, initValues);
    }

    /**
     * Despite its name, initValues is the set being written. commit() writes synchronously and
     * blocks the calling thread until the write ends; its boolean result is dropped, so a failed
     * write is not reported to the caller.
     */
    public static void putStringSetValue(Context context, String key, Set<String> initValues) {
        BasePrefs.get(context).edit().putStringSet(key, initValues).commit();
    }

    /**
     * Falls back to an empty string, never null, when no token is stored, so callers test for
     * emptiness to detect a missing token.
     */
    public static String getToken(Context context) {
        return BasePrefs.getString(context, AppPrefs.token, "");
    }
}
