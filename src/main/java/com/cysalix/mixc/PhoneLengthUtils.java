package com.cysalix.mixc;

/**
 * Length of a mobile number for an area code: Hong Kong and Macao numbers have 8 digits, the
 * mainland's 11 (as PublicMethod.isMobile checks them).
 */
public final class PhoneLengthUtils {

    private PhoneLengthUtils() {
    }

    public static int getPhoneLength(String areaCode) {
        return "852".equals(areaCode) || "853".equals(areaCode) ? 8 : 11;
    }
}
