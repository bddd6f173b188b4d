/*
 * Shortens a non-negative count for display, using one decimal and units of thousands or ten
 * thousands.
 */
package com.cysalix.mixc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 功能：数字格式化工具
 */
public class NumberFormatter {

    /**
     * Negative counts give "0" and counts under 1000 are shown in full. The flag picks the unit:
     * true gives Chinese characters, false gives "k" or "w".
     */
    public static String formatCount(int count, boolean outInternationalEnv) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(count));
        if (count < 0) {
            return "0";
        }

        if (count < 1000) {
            return String.valueOf(count);
        }

        if (count < 10000) {
            // Truncates, not rounds, e.g. 1999 / 1000 = 1.999, shown as "1.9k" when the flag is
            // false.
            return bigDecimal.divide(new BigDecimal(String.valueOf(1000)), 1, RoundingMode.DOWN).toString() + (outInternationalEnv ? "千" : "k");
        }

        if (count >= 10000) {
            // e.g. 123456 / 10000 = 12.3456, truncated to "12.3w" when the flag is false; a count
            // of 10000 gives "1.0w".
            return bigDecimal.divide(new BigDecimal(String.valueOf(10000)), 1, RoundingMode.DOWN).toString() + (outInternationalEnv ? "万" : "w");
        }

        return "0";
    }
}
