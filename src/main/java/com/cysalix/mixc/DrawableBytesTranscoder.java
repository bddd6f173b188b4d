/*
 * Converts a drawable resource to bytes by dispatching on its runtime type: a bitmap drawable's
 * bitmap is wrapped as a pooled bitmap resource and handed to the bitmap transformer, a gif
 * drawable goes to the gif transformer, and any other drawable yields null.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An {@link ResponseTransformer} that converts {@link Drawable Drawables} into {@code byte[]}s.
 *
 * <p>This transcoder uses the given bitmap and gif {@link ResponseTransformer}s to transcode
 * bitmap and gif resources respectively.
 */
public final class DrawableBytesTranscoder implements ResponseTransformer<Drawable, byte[]> {
  public final BitmapPool bitmapPool;
  public final ResponseTransformer<Bitmap, byte[]> bitmapTranscoder;
  public final ResponseTransformer<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResponseTransformer<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResponseTransformer<GifDrawable, byte[]> gifTranscoder) {

    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transform(
      @NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      return bitmapTranscoder.transform(
          BitmapResource.create(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      return gifTranscoder.transform(toGifDrawableResource(toTranscode), options);
    } else {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static Resource<GifDrawable> toGifDrawableResource(
      @NonNull Resource<Drawable> resource) {
    // The double cast through the raw type lets the compiler accept the generic narrowing and
    // changes nothing at runtime, so callers must already know the drawable is a gif drawable, as
    // transform checks first.
    return (Resource<GifDrawable>) (Resource) resource;
  }
}
