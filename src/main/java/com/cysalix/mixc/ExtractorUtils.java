package com.cysalix.mixc;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;

import org.checkerframework.dataflow.qual.Pure;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.ExtractorInput;

/** Helper methods for extractor implementations. */
@UnstableApi
public final class ExtractorUtils {

  /**
   * Checks a condition related to the container format.
   *
   * @throws ParserException If {@code condition} is false.
   */
  @Pure
  public static void checkContainer(boolean condition, @Nullable String message)
      throws ParserException {
    if (!condition) {
      throw ParserException.createForMalformedContainer(
          message, /* cause= */ null);
    }
  }

  /**
   * Peeks data from the input and only returns true if succeeded in reading the data.
   *
   * <p>See {@link ExtractorInput#peekFully(byte[], int, int, boolean)} for details.
   */
  public static boolean peekFullyOptional(
      ExtractorInput input, byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    try {
      return input.peekFully(target, offset, length, allowEndOfInput);
    } catch (EOFException e) {
      if (allowEndOfInput) {
        return false;
      }
      throw e;
    }
  }

  /**
   * Calls {@link ExtractorInput#read} repeatedly until either {@code length} bytes have been read
   * or the data ends.
   *
   * @return the total number of bytes read.
   */
  public static int readAtMost(ExtractorInput input, byte[] target, int offset, int length)
      throws IOException {
    int totalRead = 0;
    while (totalRead < length) {
      int bytesRead = input.read(target, offset + totalRead, length - totalRead);
      if (bytesRead == -1) {
        break;
      }
      totalRead += bytesRead;
    }
    return totalRead;
  }
  /**
   * Reads data from the input, returning false on end of input rather than throwing an exception.
   *
   * <p>See {@link ExtractorInput#readFully(byte[], int, int)} for details.
   *
   * @param input The {@link ExtractorInput} from which to obtain the data.
   * @param target A target array into which data should be written.
   * @param offset The offset into the target array at which to write.
   * @param length The number of bytes to read from the source.
   * @return Whether the read succeeded.
   */
  public static boolean readFullyOrFalse(
      ExtractorInput input, byte[] target, int offset, int length) throws IOException {
    try {
      input.readFully(target, offset, length);
      return true;
    } catch (EOFException e) {
      return false;
    }
  }

  /**
   * Skips data from the input, returning false on end of input rather than throwing an exception.
   *
   * <p>See {@link ExtractorInput#skipFully} for details.
   *
   * @param input The {@link ExtractorInput} from which to obtain the data.
   * @param length The number of bytes to skip from the source.
   * @return Whether the skip succeeded.
   */
  public static boolean skipFullyOrFalse(ExtractorInput input, int length) throws IOException {
    try {
      input.skipFully(length);
      return true;
    } catch (EOFException e) {
      return false;
    }
  }
}
