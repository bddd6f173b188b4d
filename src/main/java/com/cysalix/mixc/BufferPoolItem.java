/*
 * Pooled holder of a direct, native-order ByteBuffer: prepare sizes it for one write, clear resets
 * it, and release returns the item through the recycler given at construction.
 */
package com.cysalix.mixc;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@UnstableApi
public class BufferPoolItem extends Recyclable {

    public final Recyclable.RecycleCallback<BufferPoolItem> recycler;

    @Nullable
    public ByteBuffer buffer;

    public BufferPoolItem(RecycleCallback<BufferPoolItem> recycler) {
        this.recycler = recycler;
    }

    @Override
    public void clear() {
        super.clear();
        if (buffer != null) {
            ((Buffer) buffer).clear();
        }
    }

    @Override
    public void release() {
        recycler.onComplete(this);
    }

    public ByteBuffer prepare(long positionUs, int bufferSize) {
        this.positionUs = positionUs;

        // Allocates only if the buffer is absent or too small, so capacity 4096 with bufferSize
        // 1024 is reused and limited to 1024.
        if (buffer == null || buffer.capacity() < bufferSize) {
            buffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
        }
        ((Buffer) buffer).position(0);
        ((Buffer) buffer).limit(bufferSize);
        return buffer;
    }
}
