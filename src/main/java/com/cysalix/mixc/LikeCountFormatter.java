/*
 * Formats a like count as a short string, using BigDecimal division truncated to one decimal
 * place.
 */
package com.cysalix.mixc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * desc   : 点赞数工具类，将获取到的点赞数格式化
 */
public class LikeCountFormatter {

    /**
     * 将获取到的点赞数格式化
     * <0 显示 0
     * <1000 直接显示点赞数
     * >=1000 以 k 为单位，保留一位小数（向下取整）
     * >=10000 以 w 为单位，保留一位小数（向下取整）
     *
     * @param likesNum 获取到的点赞数
     * @return 点赞数格式后的结果
     */
    public static String formatLikeCount(int likesNum) {
        BigDecimal bigDecimalLikesNum = new BigDecimal(String.valueOf(likesNum));
        if (likesNum < 0) {
            return "0";
        } else if (likesNum < 1000) {
            return String.valueOf(likesNum);
        } else if (likesNum < 10000) {
            // Dividing by 1000 at scale 1 with RoundingMode.DOWN turns 1999 into "1.9k" and 1000
            // into "1.0k".
            bigDecimalLikesNum = bigDecimalLikesNum.divide(new BigDecimal(String.valueOf(1000)), 1, RoundingMode.DOWN);
            return bigDecimalLikesNum.toString().concat("k");
        } else if (likesNum >= 10000) {
            // The same truncation applies by ten-thousands: 12345 becomes "1.2w", and
            // Integer.MAX_VALUE becomes "214748.3w".
            bigDecimalLikesNum = bigDecimalLikesNum.divide(new BigDecimal(String.valueOf(10000)), 1, RoundingMode.DOWN);
            return bigDecimalLikesNum.toString().concat("w");
        }
        return "0";
    }
}
