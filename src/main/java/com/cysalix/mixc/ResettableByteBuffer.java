/*
 * Byte buffer whose reset zeroes count and swaps in an empty array.
 */
package com.cysalix.mixc;

public final class ResettableByteBuffer extends ResettableBufferBase {

    @Override
    public void reset() {
        count = 0;
        buffer = new byte[0];
    }
}
