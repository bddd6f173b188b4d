/*
 * Splits an int into four bytes, most significant first.
 */
package com.cysalix.mixc;

public class IntByteConverter {
    public static byte[] intToBytes(int i) {
        byte[] ret = new byte[4];
        // i % 256 can be negative for a negative i, but the byte cast keeps only the low 8 bits,
        // so -1 still gives four 0xFF bytes; 0x01020304 gives {1, 2, 3, 4}.
        ret[3] = (byte) (i % 256);
        i = i >> 8;
        ret[2] = (byte) (i % 256);
        i = i >> 8;
        ret[1] = (byte) (i % 256);
        i = i >> 8;
        ret[0] = (byte) (i % 256);
        return ret;
    }
}
