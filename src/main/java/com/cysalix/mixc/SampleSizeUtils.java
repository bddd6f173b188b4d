/*
 * Works out a power-of-two sample size for decoding a bitmap from its measured bounds.
 */
package com.cysalix.mixc;

import android.graphics.BitmapFactory;

/**
 * 图片解码的采样率
 */
public class SampleSizeUtils {

    /**
     * 取 2 的幂，使解码后的宽高都不小于 reqWidth、reqHeight
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Keeps doubling while half the size, divided by the next factor, still meets both
            // targets; e.g. a 4000 wide, 3000 high image for 1000x1000 stops at 2, which decodes
            // to 2000x1500.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
