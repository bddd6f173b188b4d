/*
 * Reads typed values from a byte buffer by index, a string by start and count, and reports its
 * length and raw bytes.
 */
package com.cysalix.mixc;

public interface ByteDataReader {
    String getString(int start, int count);
    byte get(int index);
    double getDouble(int index);
    float getFloat(int index);
    int getInt(int index);
    long getLong(int index);
    short getShort(int index);
    boolean getBoolean(int index);
    int getLength();
    byte[] getData();
}
