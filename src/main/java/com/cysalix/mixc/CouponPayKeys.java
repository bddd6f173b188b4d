/*
 * Declares public string constants for use as key names. Each constant's value is the camelCase
 * spelling of its name, and the class adds no state or methods of its own to what BaseConfig2
 * supplies.
 */
package com.cysalix.mixc;

public class CouponPayKeys extends BaseConfig2 {
    /**
     * Keys are compared as exact strings, so changing a value breaks any code that reads or writes
     * under the old spelling.
     */
    public static final String PAY_TYPE = "payType";

    public static final String GB_ID = "gbId";

    /**
     * "bizId" and "bizType" are separate keys, one for an id and one for a type.
     */
    public static final String BIZ_ID = "bizId";
    //业务类型
    public static final String BIZ_TYPE = "bizType";

    // 营销活动参与ID
    public static final String CONSUME_ID = "consumeId";
    // 消费编码
    public static final String CONSUME_CODE = "consumeCode";
    // 优惠券ID
    public static final String COUPON_ID = "couponId";
    // 楼层编号
    public static final String FLOOR_CODE = "floorCode";

    // 商铺所在地图
    public static final String SHOP_MAP_URL = "shopMapUrl";

    // 商铺所在楼层
    public static final String SHOP_FLOOR = "shopFloor";

    // 楼层code
    public static final String FLOOL_CODE = "floolCode";

    // 行业编码
    public static final String SHOP_CATEGORY_CODES = "shopCategoryCodes";

    // 业态范围码
    public static final String SCOPE_ID = "scopeId";

    // 商铺范围码
    public static final String SPACE_CODE = "spaceCode";

    // 模式
    public static final String SHOW_MODEL = "showModel";

    // 关键词
    public static final String KEYWORD = "keyword";

    // 商铺id
    public static final String SHOP_ID = "shopId";

    // 商场code
    public static final String TARGET_MALL_CODE = "targetMallCode";

    // 参加活动的门店对象集
    public static final String ACTIVITIES = "activities";
    public static final String AMOUNT = "amount";
    /**
     * "coupons", "couponIds" and "couponId" are three distinct keys, so callers must use the
     * constant that matches the data they put under it.
     */
    public static final String COUPONS = "coupons";
    public static final String DISCOUNT_TYPE = "discountType";
    // 选择的优惠券
    public static final String COUPON_IDS = "couponIds";
}
