/*
 * Base metadata decoder that checks the input buffer's shape once, returns null for decode-only
 * buffers and hands the remaining decoding to subclasses through decodeBuffer.
 */
package com.cysalix.mixc;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

@UnstableApi
public abstract class MetadataDecoder2 implements MetadataDecoder {

  @Nullable
  @Override
  public final Metadata decode(SizedInputBuffer inputBuffer) {
    ByteBuffer buffer = Assertions.checkNotNull(inputBuffer.data);
    // Subclasses can read buffer.array() from index 0, because this requires a backing array with
    // zero offset and zero position.
    Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
    return inputBuffer.isDecodeOnly()
            ? null
            : decodeBuffer(inputBuffer, buffer);
  }

  @Nullable
  public abstract Metadata decodeBuffer(SizedInputBuffer inputBuffer, ByteBuffer buffer);
}
