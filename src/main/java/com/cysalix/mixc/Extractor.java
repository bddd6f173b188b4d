/*
 * Declares a media extractor contract over media3 types. sniff and read take an ExtractorInput,
 * init takes an ExtractorOutput, and seek takes a position and a time in microseconds. read's int
 * is tagged as a ResultCode, and release takes no arguments.
 */
package com.cysalix.mixc;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

@UnstableApi
public interface Extractor {
  /**
   * The values -1, 0 and 1 are the codes read's ResultCode tag refers to.
   */
  int RESULT_END_OF_INPUT = -1;
  int RESULT_CONTINUE = 0;
  int RESULT_SEEK = 1;

  boolean sniff(ExtractorInput input) throws IOException;

  void init(ExtractorOutput output);

  @ResultCode
  int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

  void seek(long position, long timeUs);

  void release();

  /**
   * Source-only type-use annotation marking read's int as a result code; it leaves nothing behind
   * at run time.
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface ResultCode {
  }
}
