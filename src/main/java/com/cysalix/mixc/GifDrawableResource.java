/*
 * Wraps a gif drawable as a resource: size is the drawable's byte size, initialization prepares
 * its first frame, and release stops then recycles it.
 */
package com.cysalix.mixc;

public class GifDrawableResource extends DrawableResourceBase<GifDrawable> implements
    Initializable {

  public GifDrawableResource(GifDrawable drawable) {
    super(drawable);
  }

  @Override
  public void stopAndRelease() {
    drawable.stop();
    drawable.recycle();
  }

  @NonNull
  @Override
  public Class<GifDrawable> getResourceClass() {
    return GifDrawable.class;
  }

  @Override
  public int getSize() {
    return drawable.getByteSize();
  }

  @Override
  public void initialize() {
    drawable.getFirstFrame().prepareToDraw();
  }
}
