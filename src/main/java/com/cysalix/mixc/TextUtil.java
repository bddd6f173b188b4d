/*
 * String helpers: an emptiness test, a precompiled pattern that matches runs of tab, carriage
 * return and newline, and a hash computed the way String's is.
 */
package com.cysalix.mixc;

import java.util.regex.Pattern;

/**
 * text util
 */

public class TextUtil {

    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("([\t\r\n])+");

    public static boolean isEmpty(String str) {
        // A null string and a string of length 0 both count as empty.
        if (null == str || str.length() <= 0) {
            return true;
        }
        return false;
    }

    /** 按 String#hashCode 的算法计算哈希值 */
    public static int hashCodeOf(String text) {

        int h = 0;
        if (text.length() > 0) {
            char val[] = text.toCharArray();

            for (int i = 0; i < val.length; i++) {
                // For "ab": h becomes 97, then 31 * 97 + 98 = 3105. Overflow wraps in int
                // arithmetic, just as in String.hashCode.
                h = 31 * h + val[i];
            }

        }

        return h;
    }
}
