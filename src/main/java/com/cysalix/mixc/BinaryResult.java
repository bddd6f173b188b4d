/*
 * Pairs a success flag with a byte array, set once in the constructor and readable by field or
 * getter.
 */
package com.cysalix.mixc;

public final class BinaryResult {

    public final byte[] data;

    public final boolean success;

    public BinaryResult(boolean success, byte[] data) {
        this.success = success;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
