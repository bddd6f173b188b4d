/*
 * Shortens large numeric counts for display by adding a "w" suffix.
 */
package com.cysalix.mixc.utils;

import java.text.DecimalFormat;

public class TextFormatUtil {

    public static String formatToW(String count) {
        try {
            double iCount = Double.parseDouble(count);
            // At 10000 or more the value is divided by 10000 and given one decimal: 12345 becomes
            // 1.2 followed by "w". Smaller or unparsable input is returned unchanged.
            if (iCount >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                iCount = iCount / 10000;
                count = df.format(iCount) + "w";
            }
        } catch (Exception ignored) {

        }
        return count;
    }
}
