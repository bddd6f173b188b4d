package com.cysalix.mixc;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * <pre>
 *     desc  : utils about color
 * </pre>
 */
public final class ColorUtils2 {

    /**
     * Public, but every call throws, so the class is used only through its static methods.
     */
    public ColorUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * return the color
     *
     * @param id The id.
     * @return the color
     */
    public static int getColor(@ColorRes final int id) {
        return ContextCompat.getColor(com.blankj.utilcode.util.Utils.getApp(), id);
    }

    /**
     * return the color
     *
     * @param colorString The color string.
     * @return the color
     */
    public static int parseColor(@NonNull final String colorString) {
        return Color.parseColor(colorString);
    }


    /**
     * return a random color with random alpha
     */
    public static int randomColor() {
        return randomColorWithAlpha(true);
    }

    /**
     * return a random color
     *
     * @param usingAlpha Random alpha is used or the color is opaque.
     */
    public static int randomColorWithAlpha(boolean usingAlpha) {
        // Alpha is 0..255 shifted into the top byte, or fixed at 0xFF. The low 24 bits are drawn
        // from 0..0xFFFFFF.
        int high = usingAlpha ? (int) (Math.random() * 256) << 24 : 0xFF000000;
        return high | (int) (Math.random() * 0x1000000);
    }

    /**
     * Convert color to hex(with alpha)
     *
     * @param color The color.
     */
    public static String colorToHexWithAlpha(@ColorInt int color) {
        // Integer.toHexString drops leading zeros and gives lowercase digits, hence the padding
        // below.
        String hexColor = Integer.toHexString(color);
        while (hexColor.length() < 6) {
            hexColor = "0" + hexColor;
        }
        while (hexColor.length() < 8) {
            hexColor = "0" + hexColor;
        }
        return "#" + hexColor;
    }

    /**
     * Convert color to hex(without alpha)
     *
     * @param color The color.
     */
    public static String colorToHex(@ColorInt int color) {
        // Masking out alpha leaves at most six digits. For example, 0xFF0000FF gives "ff", padded
        // to "#0000ff".
        String hexColor = Integer.toHexString(color & 0x00ffffff);
        while (hexColor.length() < 6) {
            hexColor = "0" + hexColor;
        }
        return "#" + hexColor;
    }

    /**
     * Determines whether the color is light or dark.
     */
    public static boolean isLightColor(@ColorInt int color) {
        // The luma weights add up to 1, so 127.5 is half of the 0..255 range.
        return (Color.red(color) * 0.299
                + Color.green(color) * 0.587
                + Color.blue(color) * 0.114) >= 127.5;
    }

    /**
     * Set alpha
     *
     * @param color    The color.
     * @param fraction The fraction.
     * @return the color
     */
    public static int setAlphaFraction(@ColorInt int color, @FloatRange(from = 0, to = 1) float fraction) {
        // Adding 0.5 rounds to the nearest step: 0.5 gives 128. Fractions outside 0..1 would spill
        // beyond the alpha byte.
        return (int) (fraction * 255.0f + 0.5f) << 24 | (color & 0x00FFFFFF);
    }

    /**
     * Set alpha
     *
     * @param alpha alp 0~255 --- (int) (fraction * 255.0f + 0.5f)
     */
    public static int setAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Alpha must stay within 0..255. The other three channels are kept as they are.
        return alpha << 24 | (color & 0x00FFFFFF);
    }

    /**
     * Set Red
     *
     * @param color    The color.
     * @param fraction The fraction.
     * @return the color
     */
    public static int setRedFraction(@ColorInt int color, @FloatRange(from = 0, to = 1) float fraction) {
        // The mask keeps alpha, green and blue. A fraction of 1 gives red 255.
        return (int) (fraction * 255.0f + 0.5f) << 16 | (color & 0xff00ffff);
    }

    /**
     * Set Red
     *
     * @param red 0~255 --- (int) (fraction * 255.0f + 0.5f)
     * @return the color
     */
    public static int setRed(@ColorInt int color, @IntRange(from = 0, to = 255) int red) {
        // Red must stay within 0..255, or it spills into the alpha bits.
        return red << 16 | (color & 0xff00ffff);
    }

    /**
     * Set Green
     *
     * @param color    The color.
     * @param fraction The fraction.
     * @return the color
     */
    public static int setGreenFraction(@ColorInt int color, @FloatRange(from = 0, to = 1) float fraction) {
        return (int) (fraction * 255.0f + 0.5f) << 8 | (color & 0xffff00ff);
    }

    /**
     * Set Green
     *
     * @param green 0~255 --- (int) (fraction * 255.0f + 0.5f)
     * @return the color
     */
    public static int setGreen(@ColorInt int color, @IntRange(from = 0, to = 255) int green) {
        // Green must stay within 0..255, or it spills into the red bits.
        return green << 8 | (color & 0xffff00ff);
    }

    /**
     * Set Blue
     *
     * @param color    The color.
     * @param fraction The fraction.
     * @return the color
     */
    public static int setBlueFraction(@ColorInt int color, @FloatRange(from = 0, to = 1) float fraction) {
        return (int) (fraction * 255.0f + 0.5f) | (color & 0xffffff00);
    }

    /**
     * Set Blue
     *
     * @param blue 0~255 --- (int) (fraction * 255.0f + 0.5f)
     */
    public static int setBlue(@ColorInt int color, @IntRange(from = 0, to = 255) int blue) {
        // Blue must stay within 0..255, or it spills into the green bits.
        return blue | (color & 0xffffff00);
    }

}
