package com.cysalix.lib.utils;

/**
 * Array helpers.
 */
public class McArrayUtil {

    /**
     * The smallest value of a non-empty array.
     */
    public static int findMin(int[] values) {
        int min = values[0];
        for (int value : values) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }
}
