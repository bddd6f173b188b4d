/*
 * Judges a password by its length and by which of four character classes it contains: uppercase,
 * lowercase, digits and symbols. getCharTypeFlags sets one bit per class found, and countBits
 * counts those bits. checkPassword requires 8 to 20 characters and at least three classes,
 * returning a state with a message or a hint from getRequirementHint; validateInput toasts
 * instead.
 */
package com.melretec.user.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.user.R;

import java.util.regex.Pattern;

public class PasswordCheckManager {

    public static final int DEFAULT_LENGTH = 6;

    public static final int MIN_LENGTH = 8;

    public static final int MAX_LENGTH = 20;

    /**
     * Each class flag is a distinct bit (8, 4, 2, 1), so a combined mask fits in four bits and its
     * bit count equals the number of classes present.
     */
    public static final int UPPERCASE_FLAG = 8;

    public static final int LOWERCASE_FLAG = 4;

    public static final int DIGIT_FLAG = 2;

    public static final int SYMBOL_FLAG = 1;

    public static int getDefaultLength() {
        return DEFAULT_LENGTH;
    }

    public enum CheckState {
        RES_SUCCESS, RES_FAIL_LESS, RES_FAIL_NOMATCH, RES_FAIL_MORE
    }

    /**
     * 获得不匹配字符规则的提示
     *
     * @param curLevel   当前的规则级别
     */
    public static String getRequirementHint(int curLevel,int totalLevel) {
        // Tests each class bit in the complement of curLevel and appends the name of every absent
        // class followed by a slash, then drops the final slash. For example, curLevel 6
        // (lowercase and digit) with totalLevel 1 yields "还需大写字母/字符中的1种".
        StringBuilder hintSb = new StringBuilder("还需");
        if ((~curLevel & UPPERCASE_FLAG) > 0) {
            hintSb.append("大写字母").append("/");
        }
        if ((~curLevel & LOWERCASE_FLAG) > 0) {
            hintSb.append("小写字母").append("/");
        }
        if ((~curLevel & DIGIT_FLAG) > 0) {
            hintSb.append("数字").append("/");
        }
        if ((~curLevel & SYMBOL_FLAG) > 0) {
            hintSb.append("字符").append("/");
        }
        int index = hintSb.lastIndexOf("/");
        if(index > -1){
            hintSb.deleteCharAt(index);
        }
        hintSb.append("中的").append(totalLevel).append("种");
        return hintSb.toString();
    }

    /**
     * 密码安全检测
     *
     * @param password 待检测的密码
     */
    public static boolean isIllegal(String password) {
        if (TextUtils.isEmpty(password)) {
            return true;
        }
        if (password.length() < MIN_LENGTH) {
            return true;
        }
        return !isComplexEnough(password);
    }

    /**
     * 密码安全检测
     *
     * @param password 待检测的密码
     */
    public static Pair<CheckState, String> checkPassword(String password) {
        // This length-failure result is built up front and returned both for empty input and for
        // input shorter than MIN_LENGTH, so the two cases share one message.
        Pair checkResult = new Pair(CheckState.RES_FAIL_LESS,
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.password_length_illegal_v2));
        if (TextUtils.isEmpty(password)) {
            return checkResult;
        }
        if (password.length() < MIN_LENGTH) {
            return checkResult;
        }
        if (password.length() > MAX_LENGTH) {
            return new Pair(CheckState.RES_FAIL_MORE,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.password_length_max));
        }
        // Reaching here means the length is 8 to 20. Three or more classes succeed; otherwise the
        // hint asks for 3 minus count more classes, for example 1 when two are present.
        int typeFlag = getCharTypeFlags(password);
        int count = countBits(typeFlag);
        if (count >= 3) {
            return new Pair(CheckState.RES_SUCCESS,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.password_match));
        }
        String matchResult = getRequirementHint(typeFlag,3-count);
        return new Pair(CheckState.RES_FAIL_NOMATCH, matchResult);
    }

    
    public static boolean isComplexEnough(String password) {
        // The leading and trailing .* let a single matching character anywhere satisfy each
        // whole-string match; this method does not check length.
        Pattern p = Pattern.compile(".*[A-Z].*");
        int level = 0;
        if (p.matcher(password).matches()) {
            level++;
        }
        p = Pattern.compile(".*[a-z].*");
        if (p.matcher(password).matches()) {
            level++;
        }
        p = Pattern.compile(".*[0-9].*");
        if (p.matcher(password).matches()) {
            level++;
        }
        p = Pattern.compile(".*[`~!@#$%^&*()_\\-+=<>?:\"{}|,.\\/;'\\[\\]·~！@#￥%……&*（）——\\-+={}|].*");
        if (p.matcher(password).matches()) {
            level++;
        }
        return level >= 3;
    }

    public static int getCharTypeFlags(String password) {
        // Runs the same four tests as isComplexEnough but ORs in a bit instead of counting, so
        // checkPassword can tell which classes are missing.
        int level = 0;
        Pattern p = Pattern.compile(".*[A-Z].*");
        if (p.matcher(password).matches()) {
            level |= UPPERCASE_FLAG;
        }
        p = Pattern.compile(".*[a-z].*");
        if (p.matcher(password).matches()) {
            level |= LOWERCASE_FLAG;
        }
        p = Pattern.compile(".*[0-9].*");
        if (p.matcher(password).matches()) {
            level |= DIGIT_FLAG;
        }
        p = Pattern.compile(".*[`~!@#$%^&*()_\\-+=<>?:\"{}|,.\\/;'\\[\\]·~！@#￥%……&*（）——\\-+={}|].*");
        if (p.matcher(password).matches()) {
            level |= SYMBOL_FLAG;
        }
        return level;
    }

    public static int countBits(int n) {
        // Each pass clears the lowest set bit, so the loop runs once per set bit. For 6 (binary
        // 110), 6 & 5 gives 4 and then 4 & 3 gives 0, so it returns 2.
        int count = 0;
        while (n != 0) {
            count++;
            n &= (n - 1);
        }
        return count;
    }

    /**
     * 密码输入合法性检测
     *
     * @param input 文本框内文字
     */
    public boolean validateInput(String input) {
        // Checks run in the order empty, too short, too long, too few classes, and stop at the
        // first failure. Empty input returns false with no toast, while each other failure shows
        // its own message.
        boolean flag = true;
        if (TextUtils.isEmpty(input)) {
            flag = false;
        } else if (input.length() < MIN_LENGTH) {
            ToastUtils.toast(R.string.password_length_min);
            flag = false;
        } else if (input.length() > MAX_LENGTH) {
            ToastUtils.toast(R.string.password_length_max);
            flag = false;
        } else if (!isComplexEnough(input)) {
            ToastUtils.toast(R.string.password_length_illegal);
            flag = false;
        }
        return flag;
    }

}
