/*
 * String result codes sharing the 55000 prefix; because they are strings, compare them with equals
 * rather than ==.
 */
package com.cysalix.mixc;

public class ResultCodes2 {

    public static final String CODE_1 = "5500001";

    public static final String CODE_2 = "5500002";

    public static final String CODE_3 = "5500003";

    public static final String CODE_4 = "5500004";

    public static final String CODE_5 = "5500005";

    public static final String CODE_6 = "5500006";

    public static final String CODE_7 = "5500007";

    public static final String CODE_8 = "5500008";

    public static final String CODE_9 = "5500009";

    public static final String CODE_12 = "5500012";

    public static final String CODE_13 = "5500013";

    public static final String CODE_14 = "5500014";

    public static final String CODE_15 = "5500015";
}
