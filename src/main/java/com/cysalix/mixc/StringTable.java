/*
 * Table over a ByteBuffer: __assign points it at a vector and length and returns itself for reuse,
 * and getString decodes the element at offset through the shared Utf8 instance.
 */
package com.cysalix.mixc;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

public final class StringTable extends BaseBufferTable {

  public StringTable() {
    super();
  }

  public StringTable __assign(int vector, int length, ByteBuffer _bb) {
    __reset(vector, length, _bb);
    return this;
  }

  public Utf8 utf8 = Utf8.getDefault();

  public String getString(int offset) {
    return PacketBuffer.__string(__element(offset), bb, utf8);
  }

}
