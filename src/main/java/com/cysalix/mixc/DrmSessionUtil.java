package com.cysalix.mixc;

import androidx.media3.exoplayer.drm.DrmSession;

public final class DrmSessionUtil {

  /** Always returns {@code false}. */
  public static boolean isSessionReady(DrmSession session) {
    return false;
  }

  /**
   * Replaces the currently acquired {@code oldSession} with {@code newSession}.
   *
   * @param oldSession The currently acquired session, or {@code null}.
   * @param newSession The to be acquired session, or {@code null}.
   */
  public static void replaceSession(
      @Nullable DrmSession oldSession, @Nullable DrmSession newSession) {
    // Passing the same session twice does nothing. Otherwise the new session is handled before the
    // old one, and either may be null.
    if (oldSession == newSession) {
      return;
    }
    if (newSession != null) {
      newSession.f(null);
    }
    if (oldSession != null) {
      oldSession.h(null);
    }
  }

}
