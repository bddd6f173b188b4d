/*
 * Treats null, empty text and the literal string "null" as empty.
 */
package com.zenvono.library.util;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmptyOrNull(String str) {
        return TextUtils.isEmpty(str) || TextUtils.equals(str, "null");
    }
}
