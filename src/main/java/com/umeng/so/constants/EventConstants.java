/*
 * Shared string keys for the share-click event: one event code, plus the field names under which
 * business id, business type, title and URL are reported.
 */
package com.umeng.so.constants;

public class EventConstants {

    /**
     * 分享
     */
    public static final String SHARE_CLICK = "6400001";

    public static final String SHARE_BIZ_ID = "bizId";

    public static final String SHARE_BIZ_TYPE = "bizType";
    /**
     * 文本
     */
    public static final String SHARE_TITLE = "title";

    /**
     * URL
     */
    public static final String SHARE_URL = "url";
}
