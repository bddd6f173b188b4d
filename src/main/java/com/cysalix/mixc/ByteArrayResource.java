/*
 * Wraps a byte array as a Glide Resource: get returns the same array, getSize reports its length
 * in bytes, and recycle leaves it untouched.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // checkNotNull rejects null here, so getSize never sees a null array.
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
