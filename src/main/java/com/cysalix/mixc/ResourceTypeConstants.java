/*
 * Holds the resource identifiers shared across the app. NONE (-1) means no resource; numbered
 * types run from 101 to 119; three version strings follow; the rest are string keys naming where a
 * jump started, such as coupons, messages, banners, icons, feeds, channels, goods, gifts,
 * recommendations and shop resources. Several keys have v2 or v3 variants whose values differ only
 * by that suffix, so a lookup must use the exact string.
 */
package com.cysalix.mixc;

/**
 * 资源标识
 *
 */
public class ResourceTypeConstants {

    //没有资源标识
    public static final int NONE = -1;
    /**
     * Consecutive codes: each constant's value equals its numeric suffix, 101 through 119, with no
     * gaps.
     */
    public static final int RESOURCE_TYPE_101 = 101;
    public static final int RESOURCE_TYPE_102 = 102;
    public static final int RESOURCE_TYPE_103 = 103;
    public static final int RESOURCE_TYPE_104 = 104;
    public static final int RESOURCE_TYPE_105 = 105;
    public static final int RESOURCE_TYPE_106 = 106;
    public static final int RESOURCE_TYPE_107 = 107;
    public static final int RESOURCE_TYPE_108 = 108;
    public static final int RESOURCE_TYPE_109 = 109;
    public static final int RESOURCE_TYPE_110 = 110;
    public static final int RESOURCE_TYPE_111 = 111;
    public static final int RESOURCE_TYPE_112 = 112;
    public static final int RESOURCE_TYPE_113 = 113;
    public static final int RESOURCE_TYPE_114 = 114;
    public static final int RESOURCE_TYPE_115 = 115;
    public static final int RESOURCE_TYPE_116 = 116;
    public static final int RESOURCE_TYPE_117 = 117;
    public static final int RESOURCE_TYPE_118 = 118;
    public static final int RESOURCE_TYPE_119 = 119;

    /**
     * These are strings, so plain string ordering puts "9.0" after "11.0"; parse them before
     * comparing as versions.
     */
    public static final String VERSION_9 = "9.0";
    public static final String VERSION_11 = "11.0";
    public static final String VERSION_12 = "12.0";

    //优惠券跳转
    public static final String PRIVILEGE = "privilege";
    //消息跳转
    public static final String MESSAGE = "message";
    //banner跳转
    public static final String BANNER = "banner";
    //金刚位跳转
    public static final String ICON = "icon";
    //营销工具跳转
    public static final String MARKETING_TOOL = "marketingTool";
    //动态跳转
    public static final String FEED = "feed";
    //动态banner跳转
    public static final String FEED_BANNER = "feedbanner";
    //动态banner标题跳转
    public static final String FEED_TITLE = "feedTitle";
    //频道跳转
    public static final String CHANNEL = "channel";
    //banner v2 跳转
    public static final String BANNER_V2 = "bannerv2";
    //金刚位 v2 跳转
    public static final String ICON_V2 = "iconv2";
    //精选好物
    public static final String GOOD = "good";
    //礼品
    public static final String GIFT = "gift";

    //优惠券跳转
    public static final String PRIVILEGE_V2 = "privilegev2";

    //热门推荐
    public static final String HOT_RECOMMEND = "hotRecommend";

    //推荐位
    public static final String RECOMMEND_RESOURCE_AREA = "recommendResourceArea";

    //banner v3 跳转
    public static final String BANNER_V3 = "bannerv3";
    //金刚位 v3 跳转
    public static final String ICON_V3 = "iconv3";

    //店铺资源位
    public static final String SHOP_RESOURCE = "shopResource";
}
