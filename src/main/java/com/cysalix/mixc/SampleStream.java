/*
 * Declares the interface for reading media samples into a DecoderInputBuffer together with a
 * FormatHolder, checking readiness, raising pending errors, and skipping to a position given in
 * microseconds.
 */
package com.cysalix.mixc;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.FormatHolder;

@UnstableApi
public interface SampleStream {

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface ReadFlags {}

  /** Bit flags that may be passed to {@link #readData}. */
  int FLAG_REQUIRE_FORMAT = 1 << 0;

  /**
   * Flag values are the separate bits 1, 2 and 4, so they combine with OR; FLAG_REQUIRE_FORMAT |
   * FLAG_PEEK is 3.
   */
  int FLAG_PEEK = 1 << 1;

  int FLAG_OMIT_SAMPLE_DATA = 1 << 2;

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface ReadResultFlags {}

  boolean isReady();

  void maybeThrowError() throws IOException;

  int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

  int skipData(long positionUs);
}
