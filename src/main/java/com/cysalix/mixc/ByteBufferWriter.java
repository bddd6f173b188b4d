/*
 * Growable little-endian byte buffer that both writes and reads. Each put method writes at the
 * cursor through its matching write-at method, then advances position by the value's width in
 * bytes. The write-at methods take an absolute index and leave the cursor alone. Every write calls
 * ensureCapacity first, and that may swap in a new array, so an array obtained from getBuffer
 * before a write can go stale. The get methods read bytes back in the same least-significant-first
 * order.
 */
package com.cysalix.mixc;

import androidx.emoji2.text.flatbuffer.Utf8Safe;

import java.util.Arrays;

public class ByteBufferWriter implements WritableBuffer {
    /**
     * Replaced by a larger copy whenever ensureCapacity grows it, so its length is at least the
     * cursor.
     */
    public byte[] buffer;
    /**
     * Index of the next put and also the reported size. Bytes written by write-at methods past
     * this point are not counted.
     */
    public int position;

    public ByteBufferWriter() {
        // Starts with a 10-byte array that grows on demand.
        this(10);
    }

    public ByteBufferWriter(int size) {
        this(new byte[size]);
    }

    public ByteBufferWriter(byte[] buffer) {
        this.buffer = buffer;
        this.position = 0;
    }

    /**
     * Resumes writing after the first position bytes, which are taken to be already filled.
     */
    public ByteBufferWriter(byte[] buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    @Override
    public void writeByteAt(int position, byte value) {
        ensureCapacity(position + 1);
        buffer[position] = value;
    }

    @Override
    public void writeByte(byte value) {
        writeByteAt(position, value);
        position += 1;
    }

    @Override
    public void writeBooleanAt(int position, boolean value) {
        writeByteAt(position, value ? (byte) 1 : (byte) 0);
    }

    @Override
    public void putBoolean(boolean value) {
        writeBooleanAt(position, value);
        position += 1;
    }

    @Override
    public void writeShortAt(int position, short value) {
        ensureCapacity(position + 2);
        // Low byte first: 0x1234 is stored as 0x34 then 0x12.
        buffer[position] = (byte) (value & 0xFF);
        buffer[position + 1] = (byte) ((value >> 8) & 0xFF);
    }

    @Override
    public void putShort(short value) {
        writeShortAt(position, value);
        position += 2;
    }

    @Override
    public void writeIntAt(int position, int value) {
        ensureCapacity(position + 4);
        // Only the parameter position is incremented; the cursor field is untouched. For example,
        // 0x01020304 is stored as 04 03 02 01.
        buffer[position++] = (byte) (value & 0xFF);
        buffer[position++] = (byte) ((value >> 8) & 0xFF);
        buffer[position++] = (byte) ((value >> 16) & 0xFF);
        buffer[position] = (byte) ((value >> 24) & 0xFF);
    }

    @Override
    public void putInt(int value) {
        writeIntAt(position, value);
        position += 4;
    }

    @Override
    public void writeFloatAt(int position, float value) {
        ensureCapacity(position + 4);
        // Raw bits are used so that NaN bit patterns are written as they are, not collapsed into
        // one canonical NaN.
        int ch = Float.floatToRawIntBits(value);
        buffer[position++] = (byte) (ch & 0xFF);
        buffer[position++] = (byte) ((ch >> 8) & 0xFF);
        buffer[position++] = (byte) ((ch >> 16) & 0xFF);
        buffer[position] = (byte) ((ch >> 24) & 0xFF);
    }

    @Override
    public void putFloat(float value) {
        writeFloatAt(position, value);
        position += 4;
    }

    @Override
    public void writeLongAt(int position, long value) {
        ensureCapacity(position + 8);
        // The low 32 bits are written first, then the high 32 bits, so the eight bytes run from
        // least to most significant.
        int i = (int) value;
        buffer[position++] = (byte) (i & 0xFF);
        buffer[position++] = (byte) ((i >> 8) & 0xFF);
        buffer[position++] = (byte) ((i >> 16) & 0xFF);
        buffer[position++] = (byte) ((i >> 24) & 0xFF);
        i = (int) (value >> 32);
        buffer[position++] = (byte) (i & 0xFF);
        buffer[position++] = (byte) ((i >> 8) & 0xFF);
        buffer[position++] = (byte) ((i >> 16) & 0xFF);
        buffer[position] = (byte) ((i >> 24) & 0xFF);
    }

    @Override
    public void putLong(long value) {
        writeLongAt(position, value);
        position += 8;
    }

    @Override
    public void writeDoubleAt(int position, double value) {
        ensureCapacity(position + 8);
        long temp = Double.doubleToRawLongBits(value);
        int td = (int) temp;
        buffer[position++] = (byte) (td & 0xFF);
        buffer[position++] = (byte) ((td >> 8) & 0xFF);
        buffer[position++] = (byte) ((td >> 16) & 0xFF);
        buffer[position++] = (byte) ((td >> 24) & 0xFF);
        td = (int) (temp >> 32);
        buffer[position++] = (byte) (td & 0xFF);
        buffer[position++] = (byte) ((td >> 8) & 0xFF);
        buffer[position++] = (byte) ((td >> 16) & 0xFF);
        buffer[position] = (byte) ((td >> 24) & 0xFF);
    }

    @Override
    public void putDouble(double value) {
        writeDoubleAt(position, value);
        position += 8;
    }

    @Override
    public void writeBytesAt(int position, byte[] value, int offset, int length) {
        // When length is zero, nothing is copied, but capacity is still checked against position.
        ensureCapacity(position + length);
        System.arraycopy(value, offset, this.buffer, position, length);
    }

    @Override
    public void writeBytes(byte[] value, int offset, int length) {
        writeBytesAt(position, value, offset, length);
        position += length;
    }

    @Override
    public boolean ensureCapacity(int wishedCapacity) {
        // Returns early only when the array is strictly longer than requested. An equal length
        // still leads to a reallocation. The method returns true on both paths.
        if (buffer.length > wishedCapacity) {
            return true;
        }
        int capacity = buffer.length;
        // Grows by half, so a 10-byte buffer becomes 15, or to the wished capacity if that is larger.
        int newCapacity = Math.max(capacity + (capacity >> 1), wishedCapacity);
        this.buffer = Arrays.copyOf(buffer, newCapacity);
        return true;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getSize() {
        // Same as the cursor, not the array length.
        return position;
    }

    @Override
    public byte get(int position) {
        return buffer[position];
    }

    @Override
    public byte[] getBuffer() {
        return buffer;
    }

    @Override
    public String getString(int offset, int length) {
        // Decodes UTF-8 straight from the array; it is not limited by position.
        return Utf8Safe.decodeUtf8Array(buffer, offset, length);
    }

    @Override
    public boolean getBoolean(int position) {
        return buffer[position] != 0;
    }

    @Override
    public short getShort(int position) {
        // The high byte is left unmasked so its sign carries into the short. The low byte is
        // masked to stop sign extension. For example, bytes 0x34 and 0x12 give 0x1234.
        return (short) ((buffer[position + 1] << 8) | (buffer[position] & 0xFF));
    }

    @Override
    public int getInt(int position) {
        // The top byte needs no mask because shifting it by 24 pushes any sign extension out. Each
        // lower byte is masked to 0xFF before being shifted.
        return (buffer[position + 3] << 24) | ((buffer[position + 2] & 0xFF) << 16) | ((buffer[position + 1] & 0xFF) << 8) | (buffer[position] & 0xFF);
    }

    @Override
    public float getFloat(int position) {
        return Float.intBitsToFloat(getInt(position));
    }

    @Override
    public long getLong(int position) {
        // Each byte is masked with 0xFFL to widen it without sign extension. The last byte is cast
        // unmasked, because shifting it by 56 leaves only its own bits on top.
        return
                (
                        (buffer[position] & 0xFFL) |
                                ((buffer[position + 1] & 0xFFL) << 8) |
                                ((buffer[position + 2] & 0xFFL) << 16) |
                                ((buffer[position + 3] & 0xFFL) << 24) |
                                ((buffer[position + 4] & 0xFFL) << 32) |
                                ((buffer[position + 5] & 0xFFL) << 40) |
                                ((buffer[position + 6] & 0xFFL) << 48) |
                                (((long) buffer[position + 7]) << 56)
                );
    }

    @Override
    public double getDouble(int position) {
        return Double.longBitsToDouble(getLong(position));
    }
}
