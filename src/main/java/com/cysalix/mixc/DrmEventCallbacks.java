/*
 * Seven static methods whose bodies are all empty, so calling any of them has no effect. Each
 * takes a DRM session manager, an int window index and a nullable media period id. The error
 * variant also takes an Exception, and the state variant also takes an int.
 */
package com.cysalix.mixc;

public final class DrmEventCallbacks {

  public static void onDrmSessionAcquired(
      androidx.media3.exoplayer.drm.b drmSessionManager,
      int virtualWindowIndex,
      @Nullable3 androidx.media3.exoplayer.source.n.b childMediaPeriodId) {}

  public static void onDrmKeysRestored(
      androidx.media3.exoplayer.drm.b drmSessionManager,
      int virtualWindowIndex,
      @Nullable3 androidx.media3.exoplayer.source.n.b childMediaPeriodId) {}

  public static void onDrmKeysRemoved(
      androidx.media3.exoplayer.drm.b drmSessionManager,
      int virtualWindowIndex,
      @Nullable3 androidx.media3.exoplayer.source.n.b childMediaPeriodId) {}

  public static void onDrmKeysLoaded(
      androidx.media3.exoplayer.drm.b drmSessionManager,
      int virtualWindowIndex,
      @Nullable3 androidx.media3.exoplayer.source.n.b childMediaPeriodId) {}

  /**
   * The error is accepted and dropped; nothing is thrown or logged.
   */
  public static void onDrmSessionManagerError(
      androidx.media3.exoplayer.drm.b drmSessionManager,
      int virtualWindowIndex,
      @Nullable3 androidx.media3.exoplayer.source.n.b childMediaPeriodId,
      Exception error) {}

  public static void onDrmSessionAcquiredWithState(
      androidx.media3.exoplayer.drm.b drmSessionManager,
      int virtualWindowIndex,
      @Nullable3 androidx.media3.exoplayer.source.n.b childMediaPeriodId,
      int state) {}

  /**
   * Takes the same parameters as onDrmSessionAcquired and is likewise empty.
   */
  @Deprecated
  public static void onDrmSessionAcquiredLegacy(
      androidx.media3.exoplayer.drm.b drmSessionManager,
      int virtualWindowIndex,
      @Nullable3 androidx.media3.exoplayer.source.n.b childMediaPeriodId) {}
}
