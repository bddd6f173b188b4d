package com.cysalix.lib.utils;

import android.graphics.Color;

/**
 * Colour blending.
 */
public class ColorUtils {

    /**
     * Each channel (alpha too) moved from fromColor toward toColor by ratio: 0 gives fromColor,
     * 1 gives toColor.
     */
    public static int blendColors(int fromColor, int toColor, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(fromColor) * inverse + Color.alpha(toColor) * ratio);
        int r = (int) (Color.red(fromColor) * inverse + Color.red(toColor) * ratio);
        int g = (int) (Color.green(fromColor) * inverse + Color.green(toColor) * ratio);
        int b = (int) (Color.blue(fromColor) * inverse + Color.blue(toColor) * ratio);
        return Color.argb(a, r, g, b);
    }
}
