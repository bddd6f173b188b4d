/*
 * String constants for keys and page codes, inheriting MixcEvent constants so callers can reach
 * both through this class.
 */
package com.cysalix.mixc;

public class PageIdConstants extends MixcEventConstants {
    public static final String ID = "id";

    public static final String NAME2 = "name";

    public static final String URL2 = "url";



    public static final String PAGE_TYPE = "pageType";

    /**
     * The codes are stored as strings, so they must be compared with equals and not numerically.
     */
    public static final String CODE_1700001 = "1700001";
    public static final String CODE_1700002 = "1700002";
    public static final String CODE_1700003 = "1700003";
    public static final String CODE_1700004 = "1700004";
    public static final String CODE_1700005 = "1700005";
    public static final String CODE_1700006 = "1700006";
    public static final String CODE_1700007 = "1700007";
    public static final String CODE_1700008 = "1700008";
    public static final String CODE_1700009 = "1700009";
    public static final String CODE_1700010 = "1700010";


    public static final String CODE_1000002 = "1000002";
}
