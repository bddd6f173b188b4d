/*
 * String helpers for joining with separators, adding a prefix or suffix, truncating to a display
 * width, and simple script checks. The join helpers skip null or empty parts and return an empty
 * string rather than null.
 */
package com.cysalix.lib.utils;

import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * @param originString 原始字符串
     * @param joinStrings  拼接组合内容
     * @return 拼接后的内容
     */
    public static String concat(CharSequence originString, Pair<CharSequence, CharSequence>... joinStrings) {
        // Each Pair holds a separator and a text. The separator goes in only when the text is
        // non-empty and the result already has content, so no leading separator appears. Origin
        // "a" with (",","b"), (",",""), ("-","c") gives "a,b-c"; origin "" with (",","b") gives
        // "b".
        StringBuilder joinResult = new StringBuilder();
        if (!TextUtils.isEmpty(originString)) {
            joinResult.append(originString);
        }

        if (joinStrings == null) {
            return joinResult.toString();
        }

        for (Pair<CharSequence, CharSequence> joinString : joinStrings) {
            if (joinString != null && !TextUtils.isEmpty(joinString.second)) {
                if (joinResult.length() > 0) {
                    joinResult.append(joinString.first);
                }
                joinResult.append(joinString.second);
            }
        }


        return joinResult.toString();

    }


    /**
     * @param originString 原始字符串
     * @param prefix       向字符串前拼串prefix
     * @return 拼接后的内容
     */
    public static String concatSimplePrefix(String prefix, String originString) {
        if (TextUtils.isEmpty(originString)) {
            return "";
        }
        // A null or empty origin yields "" with no prefix; a null prefix counts as empty.
        return (prefix == null ? "" : prefix) + originString;
    }

    /**
     * @param originString 原始字符串
     * @param suffix       向字符串后拼串suffix
     * @return 拼接后的内容
     */
    public static String concatSimpleSuffix(String originString, String suffix) {
        if (TextUtils.isEmpty(originString)) {
            return "";

        }
        return originString + (suffix == null ? "" : suffix);
    }

    /**
     * 返回不带分割符的值
     *
     * @param strArray  字符串数组
     * @param separator 分割符
     */
    public static String concatStrArray(String separator, List<String> strArray) {
        StringBuilder builder = new StringBuilder();
        if (strArray == null || strArray.size() == 0) {
            return builder.toString();
        }
        if (separator == null) {
            separator = "";
        }
        for (int i = 0; i < strArray.size(); i++) {
            // Empty entries are skipped entirely, so no doubled separators appear.
            if (TextUtils.isEmpty(strArray.get(i))) {
                continue;
            }
            builder.append(strArray.get(i)).append(separator);
        }
        // Removes the one trailing separator: ["a", "", "b"] with "," builds "a,b," and returns
        // "a,b". If every entry was empty the builder is empty and nothing is removed.
        if (!TextUtils.isEmpty(separator)) {
            int separatorLength = separator.length();
            int allLength = builder.length();
            if (allLength > separatorLength) {
                builder.delete(allLength - separatorLength, allLength);
            }

        }
        return builder.toString();
    }

    public static String getSubString(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Chars above 256 count as width 2 and others as 1; the result is the prefix whose width
        // equals length.
        char[] ch = str.toCharArray();
        // If the text fits even with every char counted as wide, it is returned whole; 2L keeps
        // the product in long range.
        if (ch.length * 2L <= length) {
            return str;
        }

        int byteCount = 0;
        for (int i = 0; i < ch.length; i++) {
            int oneCharLength = 1;
            if (ch[i] > 256) {
                oneCharLength = 2;
                byteCount += 2;
            } else {
                byteCount += 1;
            }

            if (byteCount == length) {
                return str.substring(0, i + 1);
            } else if (byteCount == length + 1 && oneCharLength == 2) {
                return str.substring(0, i);
            }


        }

        // Any width that reaches length returns inside the loop, so this returns the whole string
        // when it is narrower, and "" when length is 0 or negative.
        return byteCount < length ? str : "";
    }

    public static String null2Length0(String str) {
        return str == null ? "" : str;
    }

    public static boolean isChineseStr(String str) {
        String regex="[\\u4e00-\\u9fa5]+";
        // find() succeeds on any single char in the range, so mixed text such as "abc中" returns
        // true.
        Matcher m = Pattern.compile(regex).matcher(str);
        if(m.find()) {
            return true;
        }
        return false;
    }

    public static boolean isEnglishStr(String str) {
        // matches() must cover the whole string, and with * an empty string returns true.
        return str.matches("^[a-zA-Z]*");
    }
}
