/*
 * Pairs a ByteBuffer with an offset into it. setBuffer stores 0 instead of the given offset
 * whenever the buffer is null, and reset clears both fields.
 */
package com.cysalix.mixc;

import java.nio.ByteBuffer;

public class BufferState {
    // current buffer
    public ByteBuffer buffer;
    // current offset
    public int offset;

    public void reset() {
        setBuffer(0, null);
    }

    public void setBuffer(int offset, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.offset = offset;
        } else {
            this.offset = 0;
        }
    }
}
