/*
 * Declares a pluggable blur step that blurs a bitmap by a radius, blends bitmaps and frees
 * resources.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap blur strategy interface.
 */
public interface BitmapBlurEffect {
    void release();

    void blendInto(Bitmap srcBitmap, Bitmap dstBitmap);

    boolean blurBitmap(Context context, Bitmap bmp, float radius);
}
