/*
 * Reads long elements from a ByteBuffer table whose element size is 8 bytes.
 */
package com.cysalix.mixc;

import java.nio.ByteBuffer;

public final class LongVector extends BaseBufferTable {

  public LongVector putLong(int j, ByteBuffer svBoolean) {
    reset(j, 8, svBoolean);
    return this;
  }

  public long getLong(int j) {
    return buffer.getLong(elementOffset(j));
  }

}
