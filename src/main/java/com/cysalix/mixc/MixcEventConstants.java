/*
 * Public string constants that callers pass as event names or property keys, added to those
 * inherited from BaseLibEventConstants, which can also be reached through this class. Several
 * constants share a value, so either name sends the same string. Most values are lower snake_case,
 * but a few use other forms, and they must be matched exactly.
 */
package com.cysalix.mixc;

import com.cysalix.lib.constant.BaseLibEventConstants;

public class MixcEventConstants extends BaseLibEventConstants {

    /**
     * LIKE and LIKE_2 both hold "like", and LIKE_TYPE and LIKE_TYPE_2 both hold "like_type".
     */
    public static final String LIKE = "like";
    public static final String LIKE_TYPE = "like_type";
    /**
     * Keeps the upper-case "ID" suffix, unlike the lower-case "_id" keys such as activity_id and
     * coupon_id further down.
     */
    public static final String RESOURCE_ID = "resource_ID";
    public static final String SHARE_TYPE = "share_type";
    public static final String RESOURCE_LOCATION = "resource_location";
    public static final String SHARE_CHANNEL = "share_channel";
    public static final String RESOURCE_CONTENT_NAME = "resource_content_name";
    public static final String COMMENT_CONTENT = "comment_content";
    public static final String RESOURCE_URL = "resource_url";
    public static final String MARK = "mark";
    public static final String RESOURCE_NAME = "resource_name";
    public static final String CANCEL_MARK = "cancel_mark";
    public static final String RESOURCE_TYPE = "resource_type";
    public static final String FAVOUR_TYPE = "favour_type";
    public static final String BIZ_TYPE = "biz_type";
    /**
     * Same value as BIZ_TYPE, so the two are interchangeable wherever strings are compared by
     * content.
     */
    public static final String BIZ_TYPE_2 = "biz_type";
    public static final String RESOURCE_RANK = "resource_rank";

    public static final String CONTENT_TYPE = "content_type";
    public static final String ACTIVITY_NAME = "activity_name";
    public static final String CONTENT_BRAND_TAG = "content_brand_tag";
    public static final String ACTIVITY_TYPE = "activity_type";
    /**
     * TYPE_ID through TYPE_ID_5 all hold "type_ID", and TYPE_NAME through TYPE_NAME_5 all hold
     * "type_name".
     */
    public static final String TYPE_ID = "type_ID";
    public static final String ACTIVITY_ID = "activity_id";

    public static final String TYPE_NAME = "type_name";

    public static final String COUPON_ID = "coupon_id";
    /**
     * Same value as COMMENT_CONTENT.
     */
    public static final String COMMENT_CONTENT_2 = "comment_content";
    public static final String COUPON_NAME = "coupon_name";
    public static final String MALL_ID = "mall_id";

    public static final String PAGE_NAME = "page_name";
    public static final String AUTHOR_IDENTITY_SHOP_ID_NEW = "author_identity_shop_id_new";
    public static final String EXPOSURE_POINTS = "exposure_points";
    public static final String AUTHOR_IDENTITY_SHOP_NAME_NEW = "author_identity_shop_name_new";
    public static final String DISPLAY_TYPE = "display_type";

    public static final String H5_URL = "h5_url";
    public static final String SUBJECT_ID = "subject_id";
    public static final String ERROR_MSG = "error_msg";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String ITEM_ID = "item_ID";
    public static final String ITEM_NAME = "item_name";
    public static final String ITEM_TYPE = "item_type";

    /**
     * Same values as SHARE_TYPE and SHARE_CHANNEL above.
     */
    public static final String SHARE_TYPE_2 = "share_type";
    public static final String SHARE_CHANNEL_2 = "share_channel";
    public static final String TYPE_ID_2 = "type_ID";
    public static final String TYPE_NAME_2 = "type_name";
    /**
     * These numeric codes, like CODE_6900001 and CODE_7100001 below, are kept as strings and are
     * matched by their text.
     */
    public static final String CODE_10000 = "10000";

    /**
     * Same value as FAVOUR_TYPE.
     */
    public static final String FAVOUR_TYPE_2 = "favour_type";

    /**
     * Written in camelCase, like BIZ_ID below, unlike the snake_case keys around it.
     */
    public static final String BANNER_ID = "bannerId";
    public static final String URL = "url";

    public static final String TYPE_ID_3 = "type_ID";
    public static final String ID_KEY = "id";
    public static final String IS_SUCCESS = "is_success";
    public static final String NAME = "name";
    public static final String TYPE_NAME_3 = "type_name";

    public static final String FAVOUR_ACTION_TYPE = "favour_action_type";

    public static final String POSITION = "position";

    public static final String ANDROID_ERROR = "android_error";

    public static final String CODE_6900001 = "6900001";

    public static final String LIKE_TYPE_2 = "like_type";

    public static final String CODE_7100001 = "7100001";

    public static final String TYPE_ID_4 = "type_ID";
    public static final String PAGE_NAME_2 = "page_name";
    public static final String TYPE_NAME_4 = "type_name";

    /**
     * SHARE and SHARE_2 both hold "share".
     */
    public static final String SHARE = "share";

    public static final String TYPE_ID_5 = "type_ID";
    public static final String BTN_ID = "btn_ID";
    public static final String BTN_NAME = "btn_name";
    public static final String BTN_CLICK = "btn_click";
    public static final String TYPE_NAME_5 = "type_name";

    /**
     * These two values start with a dollar sign, and that sign is part of the string that has to
     * match.
     */
    public static final String PAGE_VIEW = "$pageView";
    public static final String PAGE_TITLE = "$title";
    public static final String COMMENT = "comment";
    public static final String SHARE_2 = "share";
    public static final String FAVOUR = "favour";
    public static final String LIKE_2 = "like";
    public static final String NICKNAME = "nickname";

    public static final String CONTENT_TITLE = "content_title";
    public static final String CONTENT_ID = "content_id";
    public static final String CONTENT_URL = "content_url";
    /**
     * Ends in a plain key name such as has_result, with no suffix.
     */
    public static final String HAS_RESULT = "has_result";
    public static final String KEY_WORD = "key_word";

    public static final String SHOP_SEARCH = "shop_search";
    public static final String RESOURCE_CLICK = "resource_click";
    public static final String SUBCATEGORY_TITLE = "subcategory_title";
    public static final String CATEGORY_TITLE = "category_title";
    public static final String TITLE = "title";

    public static final String MESSAGE_EXHIBITION = "message_exhibition";
    public static final String BIZ_ID = "bizId";

    public static final String ADDRESS_SAVE = "address_save";
    public static final String AUTHOR_ID = "author_id";
    /**
     * Same values as SHOP_SEARCH and CONTENT_BRAND_TAG above.
     */
    public static final String SHOP_SEARCH_2 = "shop_search";
    public static final String CONTENT_BRAND_TAG_2 = "content_brand_tag";
    public static final String POST_CONTENT = "post_content";
    public static final String POST_ADDRESS = "post_address";

    public static final String PAGE_CLOSE = "page_close";
    public static final String COMMENT_TYPE = "comment_type";

    public static final String SEARCH_WAY = "search_way";
}
