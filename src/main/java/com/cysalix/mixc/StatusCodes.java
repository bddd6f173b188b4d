/*
 * String constants for response codes, each holding its own digits as text, so matching has to use
 * string equality rather than numeric comparison. Every field is static and final.
 */
package com.cysalix.mixc;

public class StatusCodes {

    public static final String CODE_104700 = "104700";

    public static final String CODE_104701 = "104701";

    public static final String CODE_104711 = "104711";
    public static final String CODE_104712 = "104712";

    public static final String CODE_104720 = "104720";
    public static final String CODE_104730 = "104730";

    public static final String CODE_104101 = "104101";
    public static final String CODE_104102 = "104102";
    public static final String CODE_104103 = "104103";
    public static final String CODE_104104 = "104104";

    public static final String CODE_104105 = "104105";
    public static final String CODE_104106 = "104106";
    public static final String CODE_104107 = "104107";

    public static final String CODE_101700 = "101700";
    public static final String CODE_101701 = "101701";

    public static final String CODE_104801 = "104801";
    public static final String CODE_104802 = "104802";

    /**
     * Instances carry no state; the constants are reached through the class itself.
     */
    public StatusCodes() {
    }
}
