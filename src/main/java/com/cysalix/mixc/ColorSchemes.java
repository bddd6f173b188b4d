/*
 * Derives accent colors from a background color. Each method converts the color to HSV, shifts
 * saturation and brightness, caps them at 1 and converts back. Both return three colors, and if an
 * exception occurs the black and white defaults set at the top are kept.
 */
package com.cysalix.mixc;

import android.graphics.Color;

/**
 * 常见的配色方案
 */
public class ColorSchemes {
	
	/**
	 * 根据背景色计算强调色：亮色加深并提高饱和度，暗色提亮并降低饱和度
	 */
	public static ThemeColors getHighlightColors(int backgroundColor) {
		int colorR = 0xFF000000;
		int colorL = 0xFFFFFFFF;
		int colorB = 0xFF000000;
		try {
			float[] hsv = new float[3];
			Color.colorToHSV(backgroundColor, hsv);
			// Bright example: saturation 0.3 and value 0.8 become 0.6 and 0.6; dark example:
			// saturation 0.6 and value 0.3 become 0.4 and 0.5.
			if (hsv[2] > 0.5f) {
				hsv[1] = hsv[1]*2f;
				hsv[2] = hsv[2]-0.2f;
			} else {
				hsv[1] = hsv[1]/1.5f;
				hsv[2] = hsv[2]+0.2f;
			}
			// Only upper caps are needed here, because the bright branch keeps value above 0.3 and
			// the dark branch divides a non-negative saturation.
			if (hsv[1] > 1f) {
				hsv[1] = 1f;
			}
			if (hsv[2] > 1f) {
				hsv[2] = 1f;
			}
			colorR = Color.HSVToColor(hsv);
			colorB = Color.parseColor("#1A000000");
		} catch (Exception e) {
			colorB = Color.parseColor("#1A000000");
		}
		return new ThemeColors(colorR, colorL, colorB);
	}
	
	/**
	 * 根据背景色计算提亮色，以及亮背景上使用的加深色
	 */
	public static ThemeColors getContrastColors(int backgroundColor) {
		int colorR = 0xFF000000;
		int colorL = 0xFFFFFFFF;
		int colorB = 0xFF000000;
		try {
			float[] hsv0 = new float[3];
			Color.colorToHSV(backgroundColor, hsv0);
			
			float[] hsv1 = new float[3];
			// The copy lets colorL be darkened without changing hsv0, which colorR is still built
			// from.
			System.arraycopy(hsv0, 0, hsv1, 0, 3);
			// Value 0.9 skips the first test and lands in the 0.86 branch, so it drops by 0.55 to
			// 0.35; values of 0.75 or less keep white.
			if (hsv1[2] > 0.97f) {
				hsv1[2] = hsv1[2] - 0.6f;
				colorL = Color.HSVToColor(hsv1);
			}else if (hsv1[2] > 0.86f) {
				hsv1[2] = hsv1[2] - 0.55f;
				colorL = Color.HSVToColor(hsv1);
			}else if (hsv1[2] > 0.8f) {
				hsv1[2] = hsv1[2] - 0.45f;
				colorL = Color.HSVToColor(hsv1);
			}else if (hsv1[2] > 0.75f) {
				hsv1[2] = hsv1[2] - 0.35f;
				colorL = Color.HSVToColor(hsv1);
			} else {
				colorL = 0xFFFFFFFF;
			}
			
			if (hsv0[0] > -0.00001 && hsv0[0] < 0.00001 && hsv0[2] > 0.95) {
				//色相为 0 且很亮（如白色）
				hsv0[2] = hsv0[2] - 0.05f;
			} else {
				// Example: saturation 0.6 and value 0.5 become 0.4 and 0.6.
				hsv0[1] = hsv0[1]/1.5f;
				hsv0[2] = hsv0[2] + 0.1f;
			}
			if (hsv0[2] > 1f) {
				hsv0[2] = 1f;
			}
			
			colorR = Color.HSVToColor(hsv0);
			colorB = colorR;
			
		} catch (Exception e) {
		}
		return new ThemeColors(colorR, colorL, colorB);
	}
}
