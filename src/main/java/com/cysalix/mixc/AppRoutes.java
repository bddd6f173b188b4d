package com.cysalix.mixc;

/**
 * Every member is a public static final String initialised with a literal, so each is a
 * compile-time constant that the compiler copies into the classes referring to it. Those classes
 * must be recompiled to see a changed value.
 */
public class AppRoutes {
    /**
     * Its last segment is capitalised, as in FETCH_NETWORK_LIST. String.equals and startsWith are
     * case-sensitive, so the exact casing matters wherever these values are compared.
     */
    public static final String FETCH_NETWORK_DETAIL = "mixc://app/fetchNetwork/Detail";

    public static final String FETCH_NETWORK_LIST = "mixc://app/fetchNetwork/List";

    /**
     * Plain route with no query and no format specifiers, so it can be used as is.
     */
    public static final String SIGN = "mixc://app/sign";

    /**
     * Like SIGN, it has no specifiers, so running it through String.format returns it unchanged.
     */
    public static final String EVENT_POINT = "mixc://app/eventPoint";

    /** 办理卡 */
    public static final String CREATE_CARD = "mixc://app/createCard";

    /** 商家合作 **/
    public static final String BUSINESS_COOPERATION = "mixc://app/businessCooperation";

    /** 客服中心 **/
    public static final String CUSTOMER_SERVICE_CENTER = "mixc://app/customerServiceCenter";

    /** 积分记录 **/
    public static final String POINT_RECORD = "mixc://app/pointRecord";

    /**
     * CMS 首页
     */
    public static final String CMS_HOME = "mixc://app/cms/home";

    /**
     * CMS 子页面
     */
    public static final String CMS_STREAM_PAGE = "mixc://app/cms/StreamPage";

    /**
     * 停车卡首页
     */
    public static final String PARKING_CARD_HOME = "mixc://app/parking/card/home";

    /**
     * 停车卡列表
     */
    public static final String PARKING_CARD_LIST = "mixc://app/parking/card/list";

    /**
     * 停车卡充值
     */
    public static final String PARKING_CARD_RECHARGE = "mixc://app/parking/card/recharge";

    /**
     * 停车卡充值记录
     */
    public static final String PARKING_CARD_RECHARGE_RECORDS = "mixc://app/parking/card/recharge/records";

    /**
     * 停车发票记录
     */
    public static final String PARKING_INVOICE_RECORDS = "mixc://app/parking/invoice/records";

    /**
     * 停车发票详情
     */
    public static final String PARKING_INVOICE_DETAIL = "mixc://app/parking/invoice/detail";

    /**
     * 开发票
     */
    public static final String INVOICE_APPLY = "mixc://app/invoice/apply";

    /**
     * 我的发票记录
     */
    public static final String INVOICE_MINE_RECORDS = "mixc://app/invoice/mine/records";

    /** 品牌介绍 **/
    public static final String BRAND_PROMOTION = "mixc://app/brand/promotion";

    /** 跳转到指定的搜索**/
    public static final String SEARCH = "mixc://app/search?searchWay=%1$s";

    /** 跳转到指定的搜索,带搜索提示语**/
    public static final String SEARCH_WITH_HINT = "mixc://app/search?searchWay=%1$s&searchHintText=%2$s";

    /** 顶级会员权益 **/
    public static final String CENTURION_CARD_RIGHTS="mixc://app/centurioncard/rights";

    /** 举报 **/
    public static final String REPORT="mixc://app/report?bizId=%1$s&bizType=%2$s&additionalInformation=%3$s";

    /**
     * 店铺抢好货
     */
    public static final String SHOP_WORTH_PURCHASE = "mixc://app/shop/worthPurchase?shopId=%1$s&targetMallCode=%2$s";

    public static final String FLUTTER_FRAGMENT_PATH = "/flutter/fragment";

    /**
     * A plain name with no scheme or slashes, unlike the route constants around it.
     */
    public static final String FLUTTER_MODULE_NAME = "mixcFlutter";

    /** FLUTTER 返回数据key **/
    public static final String FLUTTER_RESULT_KEY = "_flutter_result_";

    /** FLUTTER 测试 **/
    public static final String FLUTTER_TEST = "mixc://app/flutter/test";

    /** FLUTTER 示例 **/
    public static final String FLUTTER_SAMPLE = "mixc://app/flutter/sample";

    /** 出售列表 **/
    public static final String SELL_LIST = "mixc://app/sell/list";
    /** 出售详情 **/
    public static final String SELL_DETAIL = "mixc://app/sell/detail";


    /** FLUTTER 测试 **/
    public static final String FLUTTER_TEST_ALEX = "mixc://app/flutter/test/alex";
    /** FLUTTER 测试 **/
    public static final String FLUTTER_TEST_BLAKE = "mixc://app/flutter/test/blake";
    /** FLUTTER 测试 **/
    public static final String FLUTTER_TEST_CASEY = "mixc://app/flutter/test/casey";
    /** FLUTTER 测试 MVP **/
    public static final String FLUTTER_TEST_MVP = "mixc://app/flutter/testmvp";
    /** FLUTTER 测试 page **/
    public static final String FLUTTER_TEST_PAGE = "mixc://app/flutter/test/page";
    /** FLUTTER 测试 **/
    public static final String FLUTTER_TEST_DREW = "mixc://app/flutter/test/drew";
    /**
     * 新用户引导
     */
    public static final String NEW_USER_GUIDE = "mixc://app/newUserGuide";

    /** 新用户引导-选择商圈 **/
    public static final String NEW_USER_GUIDE_SITE = "mixc://app/newUserGuideSite";

    /** 关于页面 **/
    public static final String ABOUT_MIXC = "mixc://app/aboutMixc";



    /**
     * 抽奖记录列表
     */
    public static final String LOTTERY_RECORD_LIST = "mixc://app/lottery/record/list";

    /**
     * 抽奖记录详情
     */
    public static final String LOTTERY_RECORD_DETAIL = "mixc://app/lottery/record/detail";
    /**
     * 时长积分累计列表
     */
    public static final String TIME_SCORE_ACCUMULATE_LIST = "mixc://app/timeScoreAccumulate/list";

    /**
     * 时长积分累计详情
     */
    public static final String TIME_SCORE_ACCUMULATE_DETAIL = "mixc://app/timeScoreAccumulate/detail";


    /** 商场服务首页 **/
    public static final String MALL_SERVICE = "mixc://app/mall/service";

    /** 服务详情 **/
    public static final String MALL_SERVICE_DETAIL = "mixc://app/mall/service/detail";

    /** 服务商场信息 **/
    public static final String MALL_SERVICE_MALLINFO = "mixc://app/mall/service/mallinfo";


    /**
     * 会员主页列表
     */
    public static final String MEMBERSHIP_HOME_LIST = "mixc://app/membershipHome/list";

    /**
     * 权益页
     */
    public static final String MEMBERSHIP_HOME_PRIVILEGE = "mixc://app/membershipHome/privilege";

    /**
     * 卡券包
     */
    public static final String COUPON_PACKAGE = "mixc://app/couponPackage";
}
