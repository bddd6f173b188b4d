package com.cysalix.mixc;

import android.os.SystemClock;

/** Static utility methods for {@link androidx.media3.common.q.f} implementations. */
public final class Clocks {

  static {
    // Forces initialization of the interface.
    androidx.media3.common.q.f initialized = androidx.media3.common.q.f.a;
  }

  /** Returns a {@link androidx.media3.common.q.f} that always returns a fixed time value. */
  public static androidx.media3.common.q.f fixedClock(long fixedTimeMs) {
    // Every call returns fixedTimeMs, regardless of elapsed real time.
    return () -> fixedTimeMs;
  }

  /**
   * Scales {@link SystemClock} deltas.
   *
   * <p>The returned {@link androidx.media3.common.q.f} starts returning {@code startTimeMs} and then
   * advances by the {@link SystemClock} deltas multiplied by {@code scaleFactor}.
   */
  public static androidx.media3.common.q.f scaledClock(long startTimeMs, float scaleFactor) {
    // Baseline taken once at creation. Example: with start 1000 and scale 2, 500 ms later the
    // clock reads 2000.
    long startElapsedRealtime = SystemClock.elapsedRealtime();
    return () ->
        startTimeMs
            + (long) ((SystemClock.elapsedRealtime() - startElapsedRealtime) * scaleFactor);
  }
}
