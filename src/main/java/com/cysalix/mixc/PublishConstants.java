/*
 * Groups the string keys used for the publish feature's caches and data passing, together with its
 * integer request codes.
 */
package com.cysalix.mixc;

/**
 * 功能描述：发布的一些常量
 */
public class PublishConstants {

    public static final String PUB_DETAIL_CACHE_KEY = "pubDetailCache";
    /**
     * Unlike the _KEY constants, the two prefix strings end in an underscore.
     */
    public static final String PUB_LOCATION_CACHE_PREFIX = "pubLocationCache_";

    public static final String PUB_DISCOUNT_DETAIL_CACHE_KEY = "pubDiscountDetailCache";
    public static final String PUB_DISCOUNT_LOCATION_CACHE_PREFIX = "pubDiscountLocationCache_";

    /**
     * These keys are static but not final, so any code can reassign them at runtime, and every
     * reader then sees the new value.
     */
    public static String tagItemsKey = "tagItemsData";
    public static String locationKey = "locationData";
    public static String photoKey = "photoData";
    public static String mallKey = "mallData";
    public static String currentPicIdKey = "currentPicId";
    public static String selectTopicKey = "selectTopicModel";
    public static String selectLocationKey = "selectLocationModel";
    public static String selectActivityKey = "selectActivityModel";
    public static String readOnlyKey = "readOnly";
    public static String jumpFromKey = "jumpFrom";

    public static final String FROM_ACTIVITY_LIST = "fromActivityList";

    /**
     * Each code has a distinct value, from 1001 to 1007 and then 2001.
     */
    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_1003 = 1003;
    public static final int REQUEST_CODE_1004 = 1004;
    public static final int REQUEST_CODE_1005 = 1005;
    public static final int REQUEST_CODE_1006 = 1006;
    public static final int REQUEST_CODE_1007 = 1007;

    public static final int REQUEST_CODE_2001 = 2001;

}
