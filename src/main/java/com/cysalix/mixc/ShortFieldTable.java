/*
 * Reads a ByteBuffer as a table of 2-byte elements. getUnsignedShort() masks with 0xffff, so a
 * stored -1 reads as 65535.
 */
package com.cysalix.mixc;

import java.nio.ByteBuffer;

public final class ShortFieldTable extends BaseBufferTable {
    public ShortFieldTable putShort(int index, ByteBuffer buffer) {
        reset(index, 2, buffer);
        return this;
    }

    public short getShort(int i) {
        return buffer.getShort(elementOffset(i));
    }

    public int getUnsignedShort(int i) {
        return getShort(i) & 0xffff;
    }
}
