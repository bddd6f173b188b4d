/*
 * Runs a bitmap-to-bitmap transformation at a requested size. The final transform checks the size
 * and replaces Integer.MIN_VALUE in either dimension with the source bitmap's own width or height.
 * It then passes the bitmap and a BitmapPool to the subclass's abstract transform.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An abstract {@link Transformation3} for {@link android.graphics.Bitmap}s that provides the
 * {@link BitmapPool} to transform with.
 */
public abstract class BitmapTransformer implements Transformation3<Bitmap> {
    public BitmapTransformer() {
    }

    @Override
    @NonNull2
    public final Resource<Bitmap> transform(@NonNull2 Context context, @NonNull2 Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!DimensionUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        } else {
            BitmapPool bitmapPool = com.bumptech.glide.a.e(context).h();
            Bitmap toTransform = resource.get();
            // Example: a 200 by Integer.MIN_VALUE request on a 640 by 480 bitmap becomes 200 by
            // 480.
            int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
            int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
            Bitmap transformed = this.transform(bitmapPool, toTransform, targetWidth, targetHeight);
            // An unchanged bitmap keeps its original resource, while any new bitmap gets its own
            // resource tied to the pool.
            return toTransform.equals(transformed) ? resource : BitmapResource.create(transformed, bitmapPool);
        }
    }

    public abstract Bitmap transform(@NonNull2 BitmapPool pool, @NonNull2 Bitmap toTransform, int outWidth, int outHeight);
}
