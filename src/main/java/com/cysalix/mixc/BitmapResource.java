package com.cysalix.mixc;

import android.graphics.Bitmap;

/**
 * Wraps a Bitmap together with the pool it is handed back to on recycle.
 */
public class BitmapResource implements Resource<Bitmap>, Initializable {
  public final Bitmap bitmap;
  public final BitmapPool bitmapPool;

  /**
   * Returns a new {@link BitmapResource} wrapping the given {@link Bitmap} if the Bitmap
   * is non-null or null if the given Bitmap is null.
   *
   * @param bitmap     A Bitmap.
   * @param bitmapPool A non-null {@link BitmapPool}.
   */
  @Nullable
  public static BitmapResource create(
      @Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
    // A null bitmap returns null here, instead of failing the constructor's precondition.
    if (bitmap == null) {
      return null;
    } else {
      return new BitmapResource(bitmap, bitmapPool);
    }
  }

  public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
    this.bitmap = Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
    this.bitmapPool = Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
  }

  @NonNull
  @Override
  public Class<Bitmap> getResourceClass() {
    return Bitmap.class;
  }

  @NonNull
  @Override
  public Bitmap get() {
    return bitmap;
  }

  @Override
  public int getSize() {
    // Size comes from BitmapUtils2 for the wrapped bitmap.
    return BitmapUtils2.getBitmapSize(bitmap);
  }

  @Override
  public void initialize() {
    bitmap.prepareToDraw();
  }

  @Override
  public void recycle() {
    // Gives the bitmap back to the pool. After this, the pool owns the bitmap, so get() should not
    // be used.
    bitmapPool.putBitmap(bitmap);
  }
}
