/*
 * Defines string keys and code values used by points-related code, as compile-time constants. Some
 * concepts appear in two forms, such as the int TYPE_FIRST and the String TYPE_ONE_STR. An int and
 * a String with the same digits never compare equal, so code must use the form that matches the
 * data it checks.
 */
package com.cysalix.mixc;

public class PointConstants extends BaseConfig2 {
    /**
     * Key names must match exactly, character for character, wherever the same values are written
     * and read.
     */
    public static final String KEY_POSITION = "position";

    public static final String KEY_RECOMMEND_TYPE = "recommendType";

    public static final String KEY_MODEL = "model";

    public static final String KEY_BATCH_NO = "batchNo";

    public static final String KEY_CARD_NUMBER = "cardNumber";

    public static final String KEY_IMAGE = "image";

    public static final String KEY_SCAN_BANNER = "scanBanner";

    public static final String KEY_PICT_BANNER = "pictBanner";

    /**
     * The int constants are separate from the string constants further down, even where the digits
     * match.
     */
    public static final int TYPE_FIRST = 1;

    public static final int TYPE_SECOND = 2;

    public static final int MODE_FIRST = 1;

    public static final int MODE_SECOND = 2;

    public static final int MODE_THIRD = 3;

    /**
     * VALUE_ONE_STR, VALUE_ONE_STR_2, FLAG_ON_STR, TYPE_ONE_STR and FLAG_ON are separate constants
     * that all hold "1", so changing one leaves the others unchanged.
     */
    public static final String VALUE_ONE_STR = "1";

    public static final String VALUE_ZERO_STR = "0";

    public static final String VALUE_ONE_STR_2 = "1";

    public static final String VALUE_TWO_STR = "2";

    public static final String VALUE_THREE_STR = "3";

    public static final String VALUE_FOUR_STR = "4";

    /**
     * These codes are strings, so compare them with equals rather than numerically. "1000" and
     * "10000" differ only in length.
     */
    public static final String CODE_10000 = "10000";

    public static final String CODE_10001 = "10001";

    public static final String CODE_1000 = "1000";

    public static final String FLAG_ON_STR = "1";

    public static final String LIMIT_200 = "200";

    public static final int STATE_ONE = 1;

    public static final int STATE_TWO = 2;

    public static final String TYPE_ONE_STR = "1";

    public static final String TYPE_TWO_STR = "2";

    public static final String KEY_TICK_TYPE = "mTickType";

    public static final String KEY_EARN_POINT_TYPE= "earnPointType";

    public static final String KEY_ADD_POINT_STATUS = "addPointStatus";

    public static final String KEY_YEAR_MONTH = "yearMonth";

    public static final String KEY_LAST_OF_DAYS = "lastOfDays";

    public static final String KEY_PICTURE_GROUP_ID = "pictureGroupId";

    public static final String KEY_CREATE_THUMB = "createThumb";

    /**
     * Single-letter codes are case-sensitive under String.equals.
     */
    public static final String DAY_TYPE_C = "c";

    public static final String DAY_TYPE_D = "d";

    public static final int EARN_TYPE_ONE = 1;

    public static final int EARN_TYPE_TWO = 2;

    public static final int ADD_STATUS_ONE = 1;

    public static final String FLAG_ON= "1";

    public static final String FLAG_OFF= "0";

    public static final int ADD_STATUS_TWO = 2;

    public static final String SOURCE_SCAN = "scan";

    public static final String SOURCE_CAMERA = "camera";

    public static final String MODE_M = "m";

}
