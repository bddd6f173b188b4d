/*
 * Supplies bitmaps, byte arrays and int arrays to a GIF decoder. Bitmaps always go through the
 * BitmapPool, and arrays go through the ArrayPool when one is given. Without an ArrayPool, every
 * array is newly allocated and returned arrays are dropped for garbage collection.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

/** Provides {@link Bitmap}s from a {@link BitmapPool}. */
public final class PoolBitmapProvider implements GifDecoder.GifDecoderBitmapProvider {
    public final BitmapPool bitmapPool;
    /**
     * Null after the one-argument constructor, so every array method checks it before use.
     */
    @Nullable public final ArrayPool arrayPool;

    public PoolBitmapProvider(BitmapPool bitmapPool) {
        this(bitmapPool, /* arrayPool= */ null);
    }

    public PoolBitmapProvider(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    @NonNull
    public Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config config) {
        // Width, height and config pass straight through, and whether a bitmap is reused is up to
        // the pool.
        return bitmapPool.getBitmap(width, height, config);
    }

    @Override
    public void releaseBitmap(@NonNull Bitmap bitmap) {
        bitmapPool.putBitmap(bitmap);
    }

    @Override
    @NonNull
    public byte[] getByteArray(int byteCount) {
        return arrayPool == null ? new byte[byteCount] : arrayPool.get(byteCount, byte[].class);
    }

    @Override
    @NonNull
    public int[] getIntArray(int arraySizeInElements) {
        return arrayPool == null
                ? new int[arraySizeInElements]
                : arrayPool.get(arraySizeInElements, int[].class);
    }

    @Override
    public void putByteArray(@NonNull byte[] bytes) {
        // With no pool there is nothing to hand the array back to.
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(bytes);
    }

    @Override
    public void putIntArray(@NonNull int[] array) {
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(array);
    }
}
