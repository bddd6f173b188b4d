package com.cysalix.mixc;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // Null is rejected at construction, so get and getSize can use data directly.
        this.data = Checks.checkNotNull(data);
    }

    @NonNull2
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull2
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
