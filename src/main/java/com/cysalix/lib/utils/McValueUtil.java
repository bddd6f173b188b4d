/*
 * Parses decimal strings to int or long, returning 0 for null, empty, non-numeric or out-of-range
 * input, such as "12a", or "2147483648" passed to parseInt. Surrounding spaces also give 0,
 * because the input is not trimmed.
 */
package com.cysalix.lib.utils;

import android.text.TextUtils;

public class McValueUtil {

    /**
     * 转换为int检查格式
     * @param strValue
     * @return
     */
    public static int parseInt(String strValue) {
        if (TextUtils.isEmpty(strValue)) {
            return 0;
        }

        int value = 0;
        try {
            value = Integer.parseInt(strValue);
        } catch (NumberFormatException nfe) {
            value = 0;
        }

        return value;
    }

    /**
     * 转换为long检查格式
     * @param strValue
     * @return
     */
    public static long parseLong(String strValue) {
        if (TextUtils.isEmpty(strValue)) {
            return 0;
        }

        long value = 0;
        try {
            // "2147483648" parses here, because it fits in a long.
            value = Long.parseLong(strValue);
        } catch (NumberFormatException nfe) {
            value = 0;
        }

        return value;
    }
}
