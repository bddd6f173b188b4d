package com.cysalix.mixc;

import android.graphics.Bitmap;

/**
 * Pool for reusing bitmaps, sized and trimmed by memory level.
 */
public interface BitmapReusePool {
    long getMaxSize();
    void setSizeMultiplier(float sizeMultiplier);
    void putBitmap(Bitmap bitmap);
    @yx4
    Bitmap getBitmap(int width, int height, Bitmap.Config config);
    @yx4
    Bitmap getDirtyOrNew(int width, int height, Bitmap.Config config);
    void clearPool();
    void trimMemory(int level);
}
