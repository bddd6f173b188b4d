/*
 * Rotates a bitmap by a fixed angle. The disk cache key, equals and hashCode depend only on that
 * angle, so instances with the same degrees are interchangeable for caching.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformer {

    public static final String ID = "com.bumptech.glide.load.resource.bitmap.Rotate";
    public static final byte[] ID_BYTES = ID.getBytes(CacheKey2.CHARSET);

    public final int rotationDegrees;
    public RotateTransformation(int rotateDegrees){
        rotationDegrees = rotateDegrees;
    }

    @Override
    public void updateDiskCacheKey(@yx4 MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the angle after the fixed ID bytes as four big-endian bytes; for example, 90
        // becomes 00 00 00 5A.
        messageDigest.update(ByteBuffer.allocate(4).putInt(rotationDegrees).array());
    }

    @Override
    public Bitmap transform(@yx4 qx pool, @yx4 Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output width and height play no part in the result.
        Bitmap bitmap = zf7.n(toTransform, rotationDegrees);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation
                && ((RotateTransformation) o).rotationDegrees == rotationDegrees;
    }

    @Override
    public int hashCode() {
        return BitmapUtils2.combineHash(-950519196, BitmapUtils2.hashOf(rotationDegrees));
    }
}
