/*
 * Bitmap transformation that rounds each of the four corners with its own radius, delegating the
 * drawing to RoundedBitmapUtils. The disk cache key, equals and hashCode are all derived from the
 * same four radii. Two instances with equal radii are therefore interchangeable for caching.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * An {@link BitmapTransformer} which can transform a bitmap into a bitmap
 * with rounded corners.
 */
public final class GranularRoundedCornersTransformation extends BitmapTransformer {

    public static final String ID = "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners";
    /**
     * The ID bytes prefix the cache key so these keys differ from those of other transformations
     * with the same numeric parameters.
     */
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public final float radiusTopLeft;
    public final float radiusTopRight;
    public final float radiusBottomRight;
    public final float radiusBottomLeft;

    public GranularRoundedCornersTransformation(
            float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        this.radiusTopLeft = radiusTopLeft;
        this.radiusTopRight = radiusTopRight;
        this.radiusBottomRight = radiusBottomRight;
        this.radiusBottomLeft = radiusBottomLeft;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // 16 bytes holds four 4-byte floats in the fixed order top-left, top-right, bottom-right,
        // bottom-left; changing the order would change every cached key.
        messageDigest.update(ByteBuffer.allocate(16)
                                       .putFloat(radiusTopLeft)
                                       .putFloat(radiusTopRight)
                                       .putFloat(radiusBottomRight)
                                       .putFloat(radiusBottomLeft)
                                       .array());
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the radii are applied at the source bitmap's size.
        return RoundedBitmapUtils.roundedCorners(pool, toTransform, radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GranularRoundedCornersTransformation) {
            GranularRoundedCornersTransformation other = (GranularRoundedCornersTransformation) o;
            // Float == comparison means a NaN radius never equals anything, including itself.
            return radiusTopLeft == other.radiusTopLeft
                    && radiusTopRight == other.radiusTopRight
                    && radiusBottomRight == other.radiusBottomRight
                    && radiusBottomLeft == other.radiusBottomLeft;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The radii are folded into the hash in the same order as in the cache key.
        int hashCode = BitmapUtils2.hashCode(-2013597734, BitmapUtils2.hashCode(radiusTopLeft));
        hashCode = BitmapUtils2.hashCode(radiusTopRight, hashCode);
        hashCode = BitmapUtils2.hashCode(radiusBottomRight, hashCode);
        hashCode = BitmapUtils2.hashCode(radiusBottomLeft, hashCode);
        return hashCode;
    }
}
