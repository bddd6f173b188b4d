package com.cysalix.mixc;

/** Provides a DRM session manager for a media item. */
@UnstableApi
public interface DrmSessionManagerProvider {

  /**
   * Having a single abstract method makes this interface usable as a lambda target.
   */
  androidx.media3.exoplayer.drm.c_2 getDrmSessionManager(androidx.media3.common.k mediaItem);
}
