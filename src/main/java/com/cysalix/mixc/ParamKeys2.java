/*
 * Collects String constants used as key names by code that puts or reads values under them,
 * covering cards and identity, ads, paging, payment and orders. Values are mostly the camelCase
 * form of the constant's name, with exceptions such as KEY_M, KEY_D and PAGE_CODE. Keys match by
 * exact text, so a value must stay identical to what the other side writes or reads.
 */
package com.cysalix.mixc;

/**
 * 通用 Key
 */
public class ParamKeys2 {
    public static final String ACTIVATION_CODE = "activationCode";
    public static final String KEY_M = "m";
    public static final String KEY_D = "d";
    public static final String POINT_TYPE ="pointType";
    public static final String SELECT_MALL_CODE = "selectMallCode";
    /**
     * TYPE, TYPE_ID, ELECTRONIC_TYPE, NOTIFY_TYPE and PAY_TYPE are separate keys; a value put
     * under one is not found under another.
     */
    public static final String TYPE = "type";
    public static final String ELECTRONIC_TYPE = "electronicType";
    public static final String CARD_NO = "cardNo";
    /**
     * ID_NO ("idNo") and ID ("id") are different keys and are not interchangeable.
     */
    public static final String ID_NO = "idNo";
    /**
     * PHONE_NUMBER ("phoneNumber") and MOBILE ("mobile") are distinct keys, so each must be used
     * where the other side expects that exact text.
     */
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String VOUCHER_ID = "voucherId";
    public static final String CUISINES_CODE = "cuisinesCode";
    public static final String FLOOR_CODE = "floorCode";
    public static final String MSG_ID = "msgId";
    // 最新的广告 ID
    public static final String LAST_AD_ID = "lastAdId";
    // 最新首页的广告 ID
    public static final String LAST_HOME_AD_ID = "lastHomeAdId";
    // 视频广告播放地址
    public static final String LAST_VIDEO_AD_URL = "lastVideoAdUrl";
    //视频广告播放状态
    public static final String VIDEO_AD_STATE ="videoAdState";

    /**
     * 广告位类型
     */
    public static final String POSITION_TYPE = "positionType";

    /**
     * 广告希望的宽度
     */
    public static final String EXPECT_WIDTH = "expectWidth";

    /**
     * 广告希望的高度
     */
    public static final String EXPECT_HEIGHT = "expectHeight";

    /**
     * 广告全屏的高度
     */
    public static final String FULL_HEIGHT = "fullHeight";

    /**
     * 广告全屏的宽度
     */
    public static final String FULL_WIDTH = "fullWidth";

    /**
     * 隐私协议版本
     */
    public static final String AGREEMENT_VERSION = "agreementVersion";

    /**
     * The value must stay exactly as written for anything stored under it to be read back under
     * the same key.
     */
    public static final String HAS_SHOW_REMIND_DIALOG = "hasShowRemindDilog";

    /**
     * 业务标签
     */
    public static final String BIZ_TYPES = "bizTypes";

    /**
     * 页面编码
     */
    public static final String PAGE_CODE = "1102A001";

    public static final String PAGE_TAG = "pageTag";

    public static final String PAGE_NUM = "pageNum";

    public static final String ACTION = "action";

    public static final String PAGE_SIZE = "pageSize";

    public static final String WORD = "word";

    public static final String MALL_NO = "mallNo";

    public static final String IS_FROM_LAUNCH="isFromLaunch";

    public static final String CLIENT_TIMESTAMP = "clientTimestamp";
    // 注意 homeVersion 错写成 homeVerssion
    public static final String HOME_VERSION = "homeVerssion";

    public static final String TYPE_ID = "typeId";

    public static final String CREATE_THUMB = "createThumb";

    public static final String IMAGE = "image";

    //终端机型
    public static final String MODEL = "model";

    public static final String GENDER = "gender";
    public static final String NAME = "name";
    public static final String SHOP_ID = "shopId";

    /**
     * POINT ("point") and POINT_TYPE ("pointType") are separate keys.
     */
    public static final String POINT="point";
    public static final String NOTIFY_TYPE="notifyType";

    // 手机号码
    public static final String MOBILE="mobile";

    public static final String ORDER_NO = "orderNo";

    public static final String PAY_TYPE = "payType";

    public static final String RESULT = "result";


    /**
     * PAY_WAY ("payWay") and PAY_TYPE ("payType") are distinct keys and carry separate values.
     */
    public static final String PAY_WAY = "payWay";

    public static final String TRADE_NO = "tradeNo";

    public static final String ID = "id";
    // 分类
    public static final String CATEGORY = "category";

    public static final String COUPON_ID = "couponId";

    //是否是新类型
    public static final String IS_NEW_TYPE = "isNewType";

    public static final String REPURCHASE_NO = "repurchaseNo";

    public static final String URL="url";

}
