/*
 * String constants used as parameter key names, in a class that extends BaseConfig2. Two pairs
 * share a value: KEY_LOGIN_PASSWORD and KEY_PASSWORD are both "password", and KEY_ACCOUNT_TYPE and
 * KEY_TYPE are both "type", so either name of a pair yields the same key. Keys are case-sensitive
 * text.
 */
package com.cysalix.mixc;

public class ParamKeys extends BaseConfig2 {

    public static final String KEY_MOB = "mob";
    public static final String KEY_CODE = "code";
    public static final String KEY_LOGIN_PASSWORD = "password";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_ID = "id";
    public static final String KEY_CARD_NO = "cardNo";
    public static final String KEY_ACCOUNT_TYPE = "type";
    public static final String KEY_ID_NO = "idNo";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_VOUCHER_ID = "voucherId";
    public static final String KEY_NAME = "name";
    public static final String KEY_MEMBER_ID = "memberId";
    public static final String KEY_CARD_INFORMATION = "cardInformation";
    public static final String KEY_NEW_PASSWORD = "newPassword";
    public static final String KEY_OLD_PASSWORD = "oldPassword";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TYPE = "type";
    public static final String KEY_START_TIME = "startTime";//开始时间
    public static final String KEY_END_TIME = "endTime";//结束时间
    public static final String KEY_CARD_BALANCE = "cardBalance";
    public static final String KEY_OPERATE_CATEGORY_ID = "operateCategoryId";
    public static final String KEY_ELECTRONIC_TYPE = "electronicType";
}
