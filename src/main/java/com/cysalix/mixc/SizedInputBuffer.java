/*
 * A Media3 decoder input buffer in normal replacement mode, with an extra public size value.
 */
package com.cysalix.mixc;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.common.util.UnstableApi;

@UnstableApi
public final class SizedInputBuffer extends DecoderInputBuffer {

  public long size;

  public SizedInputBuffer() {
    super(BUFFER_REPLACEMENT_MODE_NORMAL);
  }
}
