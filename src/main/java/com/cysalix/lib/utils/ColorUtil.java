/*
 * Parses color strings into ARGB ints, with or without a leading '#', and derives alpha-adjusted
 * colors and RGB components from them.
 */
package com.cysalix.lib.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /**
     * Returned by parseColor(String) when the string is empty or cannot be parsed.
     */
    public static final int EMPTY_COLOR = Integer.MAX_VALUE;

    /**
     * 设置透明度 alpha 是一个百分数，范围是 0-100
     *
     * @param alphaPercent 透明度百分比
     * @param colorStr     color
     * @return 颜色值
     */
    public static int alpha(int alphaPercent, String colorStr) {
        int color = ColorUtil.parseColor(colorStr);
        int acceptedAlphaPercent = Math.min(100, Math.max(0, alphaPercent));

        // The percent maps to 0-255 and replaces the alpha byte; for example, 50 gives 127 (0x7F).
        // For a string that cannot be parsed, EMPTY_COLOR's low 24 bits are 0xFFFFFF, giving white
        // with that alpha.
        color = (acceptedAlphaPercent * 255 / 100) << 24 | (color & 0xffffff);
        return color;
    }

    public static int[] getRGBValues(String colorStr) {
        int pureColor = parseColor(colorStr);
        if (pureColor == EMPTY_COLOR) {
            throw new IllegalArgumentException("Invalid color string: " + colorStr);
        }
        int[] rgbColors = {Color.red(pureColor), Color.green(pureColor), Color.blue(pureColor)};
        return rgbColors;
    }

    public static int parseColor(String colorStr, int defaultColor) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultColor;
        }
        try {
            if (colorStr.contains("#")) {
                return Color.parseColor(colorStr);
            } else {
                // Strings without '#' are prefixed and lowercased, so "FF0000" becomes "#ff0000".
                return Color.parseColor(("#" + colorStr).toLowerCase());
            }
        } catch (Exception e) {
            LogUtil.e(" ColorUtil exception " + e.getMessage());
        }
        return defaultColor;
    }

    public static int parseColor(String colorStr) {
        return parseColor(colorStr, EMPTY_COLOR);
    }
}
