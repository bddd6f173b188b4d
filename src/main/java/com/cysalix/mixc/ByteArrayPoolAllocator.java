/*
 * Adapts plain byte arrays to the ObjectPool contract, so each element counts as one byte and an
 * array's size is its length.
 */
package com.cysalix.mixc;

/**
 * byte[] 数组池的适配器
 */
public final class ByteArrayPoolAllocator implements ObjectPool<byte[]> {

    public static final String poolName = "ByteArrayPool";


    @Override
    public int getElementSizeInBytes() {
        return 1;
    }

    @Override
    public String getTag() {
        return poolName;
    }

    @Override
    public int getArrayLength(byte[] bytes) {
        return bytes.length;
    }

    @Override
    public byte[] newArray(int size) {
        return new byte[size];
    }
}
