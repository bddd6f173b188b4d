package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that converts a {@link Drawable} to a {@link Bitmap}, transforms the
 * {@link Bitmap}, and converts the result back to a {@link Drawable}. If the {@link Drawable}
 * cannot be converted to a {@link Bitmap}, the behavior depends on whether a {@link Bitmap} is
 * required. If it is, an exception is thrown. If it is not, the transformation is skipped and the
 * original {@link Drawable} is returned.
 */
public class DrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    public final boolean isRequired;

    public DrawableTransformation(Transformation<Bitmap> bitmapTransformation, boolean isRequired) {
        this.bitmapTransformation = bitmapTransformation;
        this.isRequired = isRequired;
    }

    @NonNull
    @Override
    public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resource, int outWidth,
            int outHeight) {
        // The pooled bitmaps from Glide let the conversion reuse memory instead of allocating.
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource =
                DrawableToBitmap
                        .convert(bitmapPool, drawable, outWidth, outHeight);
        // Null means the drawable could not be rendered as a bitmap.
        if (bitmapResource == null) {
            if (!isRequired) {
                return resource;
            } else {
                throw new IllegalArgumentException(
                        "Unable to convert " + drawable + " to a Bitmap");
            }
        }
        Resource<Bitmap> transformed =
                bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
        // When the transformation changed nothing, the intermediate bitmap resource is released
        // and the original drawable resource is returned unchanged. No new drawable is wrapped.
        if (transformed.equals(bitmapResource)) {
            transformed.recycle();
            return resource;
        }
        return convertToDrawable(context, transformed);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key comes only from the wrapped transformation, so isRequired does not change
        // it. equals and hashCode also ignore it.
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    public Transformation<BitmapDrawable> asBitmapTransformation() {
        // This raw double cast is unchecked and relies on erasure; nothing verifies the element
        // type at runtime.
        return (Transformation<BitmapDrawable>) (Transformation) this;
    }

    public final Resource<Drawable> convertToDrawable(Context context,
            Resource<Bitmap> bitmapResource) {
        // The cast is unchecked. The resource actually holds a BitmapDrawable, which is a
        // Drawable.
        return (Resource<Drawable>) (Resource) BitmapDrawableResource
                .create(context.getResources(), bitmapResource);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
