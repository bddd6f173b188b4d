package com.cysalix.mixc;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;

/**
 * Provides a {@link Bitmap} for a {@link ScaledImage}
 */
public interface BitmapProvider {
    /**
     * Loads a {@link Bitmap}
     *
     * @param tile The {@link ScaledImage} to load
     * @return The loaded bitmap for the {@link ScaledImage}; it can be {@code null}.
     */
    @Nullable
    Bitmap createBitmap(ScaledImage tile);
}
