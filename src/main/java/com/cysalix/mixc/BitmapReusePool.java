/*
 * Declares a reusable bitmap pool: bitmaps go in with putBitmap, come out by size and config, and
 * are released by clearPool or trimMemory.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;

public interface BitmapReusePool {
    long getMaxSize();
    void setSizeMultiplier(float sizeMultiplier);
    void putBitmap(Bitmap bitmap);
    @NonNull
    Bitmap getBitmap(int width, int height, Bitmap.Config config);
    @NonNull
    Bitmap getDirtyOrNew(int width, int height, Bitmap.Config config);
    void clearPool();
    void trimMemory(int level);
}
