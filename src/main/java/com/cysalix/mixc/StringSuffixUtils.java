package com.cysalix.mixc;

import android.text.TextUtils;

public class StringSuffixUtils {
    /**
     * A null or empty sourceString is returned as is; otherwise suffixToRemove must not be null.
     */
    public static String removeTrailingSuffix(String sourceString, String suffixToRemove) {
        // Check if the source string ends with the given suffix
        if (!TextUtils.isEmpty(sourceString) && sourceString.endsWith(suffixToRemove)) {
            // Drop the suffix
            return sourceString.substring(0, sourceString.length() - suffixToRemove.length());
        } else {
            // If it doesn't end with the given suffix, return the original string
            return sourceString;
        }
    }
}
