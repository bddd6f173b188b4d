/*
 * Holds request identifiers as public string constants, with no methods and no state. The values
 * take two forms: slash-separated paths that begin with a version segment such as v1 or v6, and
 * dotted names that begin with mixc.app. Where one resource appears under two versions, the
 * constants differ only in that leading segment.
 */
package com.cysalix.mixc;

public class MainApiConstants {
    /** -----弹窗  我的弹窗信息-----*/
    public static final String POPUP_V1 = "v1/popup";
    /** -----推广渠道  记录推广计划点击-----*/
    public static final String POPUP_PLAN_CLICK = "mixc.app.smart.promotion.popupPlanClick";
    /** -----个人中心  个人中心Menu-----*/
    public static final String PERSONAL_CENTER_V1 = "v1/member/personalCenter";
    /**
     * Differs from PERSONAL_CENTER_V1 only in the v2 prefix.
     */
    public static final String PERSONAL_CENTER_V2 = "v2/member/personalCenter";

    /**
     * Uses the dotted-name form, unlike the two personal center paths above it.
     */
    public static final String PERSONAL_CENTER_MENUS = "mixc.app.personal.center.menus";

    /** -----卡券包  获取卡券统计-----*/
    public static final String COUPON_PKG_COUNT = "mixc.app.coupon.pkg.count.v3";
    /** -----会员模块  获取会员等级经验值等会员信息-----*/
    public static final String MEMBER_CONSUMPTION = "mixc.app.member.memberConsumption";
    /** -----百夫长卡  查询信息-----*/
    public static final String CENTURION_CARD_TIER = "mixc.app.member.centurion.card.tier";
    /** -----大发现-----*/
    public static final String MIXC_MARKET_DETAIL = "mixc.app.mixcmarket.detail";

    /** -----智能营销  悬浮球-----*/
    public static final String HOME_BUOY = "v1/recommend/homeBuoy";

    /**
     * Shares the v1/recommend prefix with HOME_BUOY and differs only in the last segment.
     */
    public static final String HOME_BUOY_ACTION = "v1/recommend/homeBuoyAction";

    /** -----满额赠-----*/
    public static final String PSW_ACTIVITY_CONFIG = "mixc.app.psw.activity.config";

    /**
     * Shares the mixc.app.psw.activity prefix with PSW_ACTIVITY_CONFIG, and only the final segment
     * differs.
     */
    public static final String PSW_ACTIVITY_OPEN = "mixc.app.psw.activity.open";

    /** -----消息盒子-----*/
    public static final String MSGBOX_TOP_LIST_IN_MALL = "mixc.app.msgbox.topListInMallNo";

    /**
     * Counterpart of MSGBOX_TOP_LIST_IN_MALL, and the final segments differ only in InMallNo
     * versus NotInMallNo.
     */
    public static final String MSGBOX_TOP_LIST_NOT_IN_MALL = "mixc.app.msgbox.topListNotInMallNo";

    public static final String MSGBOX_TAIL_LIST = "mixc.app.msgbox.tailList";

    /**
     * Sits under the message box heading, but its second dotted segment is follower rather than
     * msgbox.
     */
    public static final String FOLLOWER_UNREAD = "mixc.app.follower.unread";

    /**
     * Its second dotted segment is merchant, unlike the msgbox constants above.
     */
    public static final String MERCHANT_HOT_WORDS = "mixc.app.merchant.merchantHotWords";

    /** -----收藏模块-----*/
    public static final String FAVORITE_GIFTS_V2 = "v2/favorite/gifts";

    /**
     * Shops and event stay on v1, while gifts and specials use v2.
     */
    public static final String FAVORITE_SHOPS_V1 = "v1/favorite/shops";

    public static final String FAVORITE_EVENT_V1 = "v1/favorite/event";

    public static final String FAVORITE_SPECIALS_V2 = "v2/favorite/specials";

    /**
     * 获取商城信息
     */
    public static final String MALL_SHOP_INFO = "v3/mall/mallShopInfo/{mallNo}";

    /**
     * 获取地图
     */
    public static final String MALL_SHOP_MAP =  "v1/mall/shopmap";

    /**
     * 获取配置
     */
    public static final String CONFIG_V3 = "v3/config";

    /**
     * 兑换礼品
     */
    public static final String MIXC_MARKET_GIFT = "v1/mixcMarketGift";


    /**
     * 首页
     */
    public static final String HOMEPAGE_V6 = "v6/homepage";

    /**
     * Dotted-name form listed beside the versioned HOMEPAGE_V6 path.
     */
    public static final String HOMEPAGE_INDEX = "mixc.app.index.homepage";

    /** -----智能营销-----*/
    public static final String COUPON_GOODS_LIST = "v1/coupon/goods/listByCateGory";

    /**
     * The segment listByCateGory is spelled exactly as in COUPON_GOODS_LIST, and any respelling
     * changes the string value itself.
     */
    public static final String GIFT_LIST_BY_CATEGORY = "v1/gift/listByCateGory";

    public static final String HOMEPAGE_EVENT = "v1/homepageEvent";

    public static final String DIALOG_ACTION = "v1/dialog/action";

    /** -----新的消息盒子-----*/
    //查询最新消息
    public static final String MESSAGEBOX_LATEST = "v1/messagebox/latest";
    //消息类型列表
    public static final String MESSAGEBOX_NOTIFY_TYPES = "v1/messagebox/notifyTypes";
    //查询消息类型消息
    public static final String MESSAGEBOX_NOTIFY_TYPE_NOTIFICATIONS = "v1/messagebox/notifyType/notifications";
    //查询超级消息列表
    public static final String MESSAGEBOX_LIST= "v1/messagebox/list";
    //查询超级消息
    public static final String MESSAGEBOX_MESSAGES="v1/messagebox/messages";
    //已读超级消息
    public static final String MESSAGEBOX_READ_MESSAGE="v1/messagebox/readMessage";

    /** -----新品上市-----*/
    //查询新品上市列表
    public static final String NEW_GIFT_LIST= "v1/newGiftList";


    /** -----广告-----*/
    public static final String AD = "v2/ad";

    /** -----消息盒子，请求接口后清除单条推送的红点显示-----*/
    public static final String MESSAGE_READ_V1 = "v1/message/read";
    /**
     * Differs from MESSAGE_READ_V1 only in the v2 prefix.
     */
    public static final String MESSAGE_READ_V2 = "v2/message/read";


    /** -----移动版配置-----*/
    public static final String MEMBER_CONFIG_V3 = "v3/member/config";



    /** -----同意最新版的用户协议-----*/
    public static final String AGREEMENT_ACCEPT = "v1/agreement/accept";
}
