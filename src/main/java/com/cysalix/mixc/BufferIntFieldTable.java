/*
 * Reads int elements at element offsets in the inherited buffer; setInt resets the table with
 * element size 4.
 */
package com.cysalix.mixc;

import java.nio.ByteBuffer;

public final class BufferIntFieldTable extends BaseBufferTable {

    public BufferIntFieldTable setInt(int index, ByteBuffer secondBuffer) {
        super.reset(index, 4, secondBuffer);
        return this;
    }

    public int getInt(int index) {
        return byteBuffer.getInt(elementOffset(index));
    }

    public long getUnsignedInt(int index) {
        // Masking with 0xFFFFFFFFL keeps only the low 32 bits in a long, so -1 reads as
        // 4294967295.
        return getInt(index) & 0xFFFFFFFFL;
    }
}
