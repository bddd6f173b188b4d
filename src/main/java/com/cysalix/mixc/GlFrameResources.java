/*
 * Holds the GL object ids and the size for one frame. Every getter asserts that the frame has not
 * been released. release sets the flag and then passes each id that is not -1 to its GlUtil call.
 * NONE uses -1 everywhere, so releasing it makes no GlUtil calls.
 */
package com.cysalix.mixc;

import androidx.media3.common.util.GlUtil;

/** Frame-specific resources such as a framebuffer, backing texture, etc. */
@UnstableApi
public final class GlFrameResources {

  public static final GlFrameResources NONE = new GlFrameResources(-1, -1, -1, -1, -1);

  /**
   * Once this is true, every getter fails its checkState.
   */
  public boolean released;

  public final int texture;
  public final int framebuffer;
  public final int renderbuffer;
  public final int width;
  public final int height;

  /** Creates a new instance. */
  public GlFrameResources(int texture, int framebuffer, int renderbuffer, int width, int height) {
    this.texture = texture;
    this.framebuffer = framebuffer;
    this.renderbuffer = renderbuffer;
    this.width = width;
    this.height = height;
  }

  public int getTexture() {
    Assertions.checkState(!released);
    return texture;
  }

  public int getFramebuffer() {
    Assertions.checkState(!released);
    return framebuffer;
  }

  public int getRenderbuffer() {
    Assertions.checkState(!released);
    return renderbuffer;
  }

  public int getWidth() {
    Assertions.checkState(!released);
    return width;
  }

  public int getHeight() {
    Assertions.checkState(!released);
    return height;
  }

  /** Releases the resources. */
  public void release() throws GlUtil.GlException {
    // The flag is set before the GlUtil calls. If one of them throws, the frame already counts as
    // released and the later ids are skipped.
    released = true;
    if (texture != -1) {
      GlUtil.x(texture);
    }
    if (framebuffer != -1) {
      GlUtil.v(framebuffer);
    }
    if (renderbuffer != -1) {
      GlUtil.w(renderbuffer);
    }
  }
}
