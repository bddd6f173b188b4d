/*
 * Holds payment constants: string codes, integer codes, the key for the payment type list and a
 * debug flag, plus a check for two special integer codes.
 */
package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;

/**
 * @Filename PayConstants
 */

public class PayConstants {
    public static final String PAY_TYPE_LIST_KEY = "payTypeList";
    public static final boolean DEBUG = BaseLibApplication.IS_DEBUG;
    public static final String CODE_01 = "01";
    public static final String CODE_02 = "02";
    public static final String CODE_03 = "03";
    public static final String CODE_04 = "04";
    public static final String CODE_05 = "05";
    public static final String TYPE_ZERO_A = "00";
    /**
     * Holds the same string as TYPE_ZERO_A, so an equals comparison cannot tell the two apart.
     */
    public static final String TYPE_ZERO_B = "00";
    public static final String TYPE_ONE = "01";
    public static final String CODE_06 = "06";
    public static final String CODE_07 = "07";
    public static final String CODE_08 = "08";
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_11 = 11;
    public static final int CODE_50 = 50;
    public static final int CODE_55 = 55;
    public static final int CODE_56 = 56;
    public static final int CODE_13 = 13;
    public static final int CODE_99 = 99;
    public static final int CODE_95 = 95;
    public static final int CODE_97 = 97;
    public static final int CODE_96 = 96;
    public static final int CODE_98 = 98;

    /**
     * True only for 99 and 98; e.g. 97 or 96 give false.
     */
    public static boolean isSpecialCode(int courtesyPayTypeCode){
        return courtesyPayTypeCode == CODE_99 || courtesyPayTypeCode == CODE_98;
    }
}
