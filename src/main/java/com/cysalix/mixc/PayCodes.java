/*
 * Holds six fixed string code constants as public static fields. There are no methods and no
 * instance state.
 */
package com.cysalix.mixc;

public class PayCodes {

    public static final String codeFirst = "109001";
    public static final String codeSecond = "109002";
    public static final String codeThird = "109005";
    public static final String codeFourth = "104901";
    public static final String codeFifth = "104902";
    public static final String codeSixth = "104903";
}
