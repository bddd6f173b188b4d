/*
 * ObjectPool for int arrays: creates arrays of a requested length, reports their length, and gives
 * each element a size of four bytes.
 */
package com.cysalix.mixc;

/**
 * An {@link ObjectPool} implementation for {@code int} arrays.
 */
public final class IntegerArrayPool implements ObjectPool<int[]> {
    public static final String POOL_NAME = "IntegerArrayPool";

    @Override
    public String getTag() {
        return POOL_NAME;
    }

    @Override
    public final int getElementSizeInBytes() {
        // A Java int is 32 bits, so each element takes 4 bytes.
        return 4;
    }

    @Override
    public final int getArrayLength(int[] int1DArray) {
        // A null array throws NullPointerException here.
        return (int1DArray.length);
    }

    @Override
    public final int[] newArray(final int length) {
        return (new int[length]);
    }
}
