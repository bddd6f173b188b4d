/*
 * Declares a single read into part of a byte array that may throw IOException.
 */
package com.cysalix.mixc;

import java.io.IOException;
import androidx.media3.common.util.UnstableApi;

@UnstableApi
public interface DataReader {
  int read(byte[] buffer, int offset, int length) throws IOException;
}
