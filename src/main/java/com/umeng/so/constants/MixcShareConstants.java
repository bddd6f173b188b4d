/*
 * Integer codes for share targets and for the media type attached to a share. The two groups are
 * separate numberings. ORIGIN_PLATFORM_POSTER holds the same value 5 as PLATFORM_URL, so the two
 * cannot both be case labels in one switch; PLATFORM_POSTER uses 6.
 */
package com.umeng.so.constants;

public class MixcShareConstants {

    /**
     * 类型:1微信好友
     */
    public static final int PLATFORM_WECHAT_FRIEND = 1;
    /**
     * 类型:2微信圈
     */
    public static final int PLATFORM_WECHAT_CIRCLE = 2;
    /**
     * 类型:3QQ好友
     */
    public static final int PLATFORM_QQ_FRIEND = 3;
    /**
     * 类型:4新浪微博
     */
    public static final int PLATFORM_SINA_WEIBO = 4;
    /**
     * 类型: 5 URL
     */
    public static final int PLATFORM_URL = 5;
    /**
     * 类型: 5 海报
     */
    @Deprecated
    public static final int ORIGIN_PLATFORM_POSTER = 5;
    /**
     * 类型: 6 海报
     */
    public static final int PLATFORM_POSTER = 6;
    /**
     * 类型: 7 图片保存
     */
    public static final int PLATFORM_PICTURE_SAVE = 7;
    /**
     * 类型: 8 QQ空间
     */
    @Deprecated
    public static final int PLATFORM_QQ_ZONE = 8;

    /**
     * Code 9 has no type note of its own and sits between the deprecated 8 and 10.
     */
    public static final int PLATFORM_QR_CODE = 9;
    /**
     * 类型: 10 企业微信
     */
    public static final int PLATFORM_WECHAT_WORK = 10;
    /**
     * 多媒体类型 0无、1图片、2音乐、3视频
     */
    public static final int SHARE_MEDIA_TYPE_NONE = 0;  //仅有文字，没有多媒体
    /**
     * Media type values are unrelated to the platform codes above, so media type 1 here does not
     * mean PLATFORM_WECHAT_FRIEND.
     */
    public static final int SHARE_MEDIA_TYPE_IMAGE = 1; //图片
    public static final int SHARE_MEDIA_TYPE_MUSIC = 2; // 音乐
    public static final int SHARE_MEDIA_TYPE_VIDEO = 3;  //视频
}
