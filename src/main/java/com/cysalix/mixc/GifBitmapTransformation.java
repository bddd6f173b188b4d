/*
 * Applies a wrapped Bitmap transformation to a GIF by transforming only its first frame, then
 * handing the transformation and the transformed frame to the GifDrawable. The same resource
 * object is returned, so the drawable is changed in place. The cache key, equality and hash all
 * come from the wrapped transformation alone.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * An {@link Transformation3} for {@link GifDrawable}s that applies a separate
 * {@link Transformation3} to the {@link Bitmap} contained within the {@link GifDrawable}.
 */
public class GifBitmapTransformation implements Transformation3<GifDrawable> {
  public final Transformation3<Bitmap> wrappedTransformation;

  public GifBitmapTransformation(Transformation3<Bitmap> wrapped) {
    // Null is rejected here, so later calls can use the field without checks.
    this.wrappedTransformation = Preconditions.checkNotNull(wrapped);
  }

  @NonNull2
  @Override
  public Resource<GifDrawable> transform(@NonNull2 Context context,
      @NonNull2 Resource<GifDrawable> resource, int outWidth, int outHeight) {
    GifDrawable gifDrawable = resource.get();
    BitmapPool bitmapPool = com.bumptech.glide.a.e(context).h();
    Bitmap firstFrame = gifDrawable.getFirstFrame();
    Resource<Bitmap> originalResource = new BitmapResource(firstFrame, bitmapPool);
    Resource<Bitmap> transformedResource =
        wrappedTransformation.transform(context, originalResource, outWidth, outHeight);
    // If the wrapped transformation returned a new resource, the resource around the first frame
    // is recycled. If it returned the same one, that resource now holds the result and is kept.
    if (!originalResource.equals(transformedResource)) {
      originalResource.recycle();
    }
    Bitmap transformedFrame = transformedResource.get();
    // The drawable gets both the transformation and its output frame, so it can use them beyond
    // the first frame.
    gifDrawable.setFrameTransformation(wrappedTransformation, transformedFrame);
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull2 MessageDigest messageDigest) {
    wrappedTransformation.updateDiskCacheKey(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GifBitmapTransformation) {
      GifBitmapTransformation other = (GifBitmapTransformation) o;
      return wrappedTransformation.equals(other.wrappedTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrappedTransformation.hashCode();
  }
}
