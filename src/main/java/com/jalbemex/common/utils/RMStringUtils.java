package com.jalbemex.common.utils;

/** Text helpers of the map SDK. */
public class RMStringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A floor number as the floor id the map uses: 2 is F2, -1 is B1. */
    public static String floorTransform(int floor) {
        return floor < 0 ? "B" + (-floor) : "F" + floor;
    }
}
