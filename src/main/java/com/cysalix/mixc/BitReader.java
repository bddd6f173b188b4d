package com.cysalix.mixc;

import com.google.common.base.Charsets;

import java.nio.charset.Charset;

/**
 * A bit reader.
 *
 * <p>The reader is initialized with a byte array and a limit in bytes.
 */
@UnstableApi
public final class BitReader {

  /**
   * Bits are read most significant first. bitPosition is the offset 0..7 inside
   * buffer[bytePosition].
   */
  public byte[] buffer;

  public int limit;
  public int bitPosition;
  public int bytePosition;

  /**
   * Creates an empty instance.
   *
   * @see #reset(byte[])
   * @see #reset(ParsableByteArray)
   */
  public BitReader() {
    // The limit stays 0, so bitsLeft() is 0 until a reset or setBuffer.
    buffer = Util.f;
  }

  /**
   * @param buffer The data to read bits from.
   */
  public BitReader(byte[] buffer) {
    this(buffer, buffer.length);
  }

  /** @param limit The limit (in bytes) of the data. */
  public BitReader(byte[] buffer, int limit) {
    this.buffer = buffer;
    this.limit = limit;
  }

  /**
   * Updates the instance to read from {@code parsableByteArray} from its current position.
   *
   * @param parsableByteArray From which to read bits.
   */
  public void reset(ParsableByteArray parsableByteArray) {
    setBuffer(parsableByteArray.e(), parsableByteArray.g());
    // This must come after setBuffer, which sets both positions back to zero.
    setBitPosition(parsableByteArray.f() * 8);
  }

  /**
   * Updates the instance to read from {@code buffer} from position 0, limit {@code buffer.length}.
   *
   * @param buffer The data to read bits from.
   */
  public void reset(byte[] buffer) {
    setBuffer(buffer, buffer.length);
  }

  /**
   * @param buffer The data to read bits from.
   * @param limit The limit (in bytes) of the data.
   */
  public void setBuffer(byte[] buffer, int limit) {
    this.buffer = buffer;
    bytePosition = 0;
    bitPosition = 0;
    this.limit = limit;
  }

  /**
   * Sets the reader's bit position.
   *
   * @param bitPosition The bit position to set.
   */
  public void setBitPosition(int bitPosition) {
    // For example, 19 gives byte 2 and bit 3.
    this.bytePosition = bitPosition / 8;
    this.bitPosition = bitPosition - (this.bytePosition * 8);
    checkInvariants();
  }

  /** Returns the number of unread bits. */
  public int bitsLeft() {
    // For example, limit 4, byte 1 and bit 3 give 3*8-3 = 21 bits.
    return (limit - bytePosition) * 8 - bitPosition;
  }

  /**
   * Reads the next bit as a boolean.
   *
   * @return True for a 1 bit, false for a zero bit.
   */
  public boolean readBit() {
    // Bit 0 is the most significant bit, so the mask is 0x80 shifted right by the offset.
    boolean returnValue = (buffer[bytePosition] & (0x80 >> bitPosition)) != 0;
    advanceBit();
    return returnValue;
  }

  /**
   * Reads the next {@code numBits} bits.
   *
   * @param numBits The number of bits to read (must be in the range 0..32).
   * @return The read bits stored in the lowest-order bit {@code numBits} of an int.
   */
  public int readBits(int numBits) {
    if (numBits == 0) {
      return 0;
    }

    int returnValue = 0;

    // bitPosition becomes the end offset. For example, reading 6 bits from bit 5 gives 11. The
    // loop takes byte<<3, then the next byte >>5 adds its top 3 bits.
    bitPosition += numBits;
    while (bitPosition > 8) {
      bitPosition -= 8;
      returnValue |= (buffer[bytePosition++] & 0xFF) << bitPosition;
    }
    returnValue |= (buffer[bytePosition] & 0xFF) >> (8 - bitPosition);

    // Keeps only the low numBits bits. With 32 the shift is 0 and the mask is all ones, so numBits
    // must stay in 0..32.
    returnValue &= 0xFFFFFFFF >>> (32 - numBits);
    // A read ending exactly on a byte boundary moves on to the next byte, so bitPosition stays in
    // 0..7.
    if (bitPosition == 8) {
      bitPosition = 0;
      bytePosition++;
    }
    checkInvariants();
    return returnValue;
  }

  /**
   * Here length counts bits, not bytes. For example, 20 bits fill two whole bytes and the top 4
   * bits of a third.
   */
  public void readBytes(byte[] buffer, int offset, int length) {
    int to = offset + (length >> 3);
    for (int i = offset; i < to; i++) {
      // Each whole output byte takes the unread bits of the current source byte followed by the
      // leading bits of the next source byte.
      buffer[i] = (byte) (((this.buffer[bytePosition++] & 0xFF) << bitPosition));
      buffer[i] |= ((this.buffer[bytePosition] & 0xFF) >> (8 - bitPosition));
    }

    int bitsLeft = length & 0x7;
    if (bitsLeft == 0) {
      return;
    }
    // Set the last byte in the result where the bits are left.
    buffer[to] &= (0xFF >> bitsLeft);
    // The remaining bits span the current and the next source byte.
    if (bitPosition + bitsLeft > 8) {
      buffer[to] |= ((this.buffer[bytePosition++] & 0xFF) << bitPosition);
      bitPosition -= 8;
    }

    bitPosition += bitsLeft;
    // Take the MSB of current byte.
    buffer[to] |= (byte) ((this.buffer[bytePosition] & 0xFF) >> (8 - bitPosition) << (8 - bitsLeft));
    if (bitPosition == 8) {
      bitPosition = 0;
      bytePosition++;
    }
    checkInvariants();
  }

  /** Reads the next {@code numBits} bits as a {@code long}. */
  public long readLong(int numBits) {
    // Arguments are evaluated left to right, so above 32 bits the high numBits-32 bits are read
    // before the low 32.
    return numBits <= 32
        ? Util.d2(readBits(numBits))
        : Util.c2(readBits(numBits - 32), readBits(32));
  }

  /**
   * Reads {@code length} bytes into {@code buffer} at position {@code offset}.
   *
   * @param buffer The array to write data into.
   * @param offset The offset in {@code buffer} to start writing to.
   * @param length The number of bytes to read.
   */
  public void readBytesAligned(byte[] buffer, int offset, int length) {
    // Copies whole bytes, so it works only at a byte boundary.
    Assertions.i(bitPosition == 0); // Assert the call is byte-aligned.
    System.arraycopy(this.buffer, bytePosition, buffer, offset, length);
    bytePosition += length;
    checkInvariants();
  }

  /**
   * Reads the next {@code length} bytes as a string encoded in UTF_8.
   *
   * <p>The read is byte-aligned.
   *
   * @param length The number of bytes to read.
   * @return The string encoded by the bytes.
   */
  public String readString(int length) {
    return readString(length, Charsets.UTF_8);
  }

  /**
   * Reads the next {@code length} bytes as a string encoded in the specified charset.
   *
   * <p>The read is byte-aligned.
   *
   * @param length The number of bytes to read.
   * @return The string encoded by the bytes.
   */
  public String readString(int length, Charset charset) {
    // Unlike readBytes, length counts bytes here.
    byte[] stringBytes = new byte[length];
    readBytesAligned(stringBytes, 0, length);
    return new String(stringBytes, charset);
  }

  /** Skips {@code numBits} bits. */
  public void skipBits(int numBits) {
    // For example, skipping 13 bits from bit 6 adds one byte and makes the offset 11. That carries
    // to one more byte with offset 3.
    bytePosition += numBits / 8;
    bitPosition += numBits - (numBits / 8) * 8;
    if (bitPosition > 7) {
      bytePosition++;
      bitPosition -= 8;
    }
    checkInvariants();
  }

  /** Skips {@code numBytes} bytes from current position. */
  public void skipBytes(int numBytes) {
    Assertions.i(bitPosition == 0); // Assert the call is byte-aligned.
    bytePosition += numBytes;
    checkInvariants();
  }

  /** Aligns the reader to the next byte boundary. Does nothing if it is already aligned. */
  public void alignToByte() {
    if (bitPosition == 0) {
      return;
    }
    bitPosition = 0;
    bytePosition++;
    checkInvariants();
  }

  /** Returns the reader's position as an absolute number of bytes. */
  public int getBytePosition() {
    // This throws unless the reader is aligned. getBitPosition works at any offset.
    Assertions.i(bitPosition == 0);
    return bytePosition;
  }

  /** Returns the reader's position as an absolute number of bits. */
  public int getBitPosition() {
    return bytePosition * 8 + bitPosition;
  }

  /**
   * Overwrites targetNumBits bits in place from the current position, most significant first. Bits
   * outside that range are kept, and the reader then moves past them.
   */
  public void writeBits(int bits, int targetNumBits) {
    if (targetNumBits < 32) {
      bits &= (1 << targetNumBits) - 1;
    }

    // For example, at bit 3 writing 7 bits puts 5 bits in the first byte with no padding, and 2
    // bits in the next byte with 6 bits of padding.
    int firstByteWriteSize = Math.min(8 - this.bitPosition, targetNumBits);
    int firstByteRightPaddingSize = 8 - this.bitPosition - firstByteWriteSize;
    // Keeps the bits before the position and the bits after the written range.
    int firstByteBitsMask = (-1 << (8 - this.bitPosition)) | ((1 << firstByteRightPaddingSize) - 1);
    this.buffer[bytePosition] = (byte) (buffer[bytePosition] & firstByteBitsMask);
    int firstByteBits = bits >>> (targetNumBits - firstByteWriteSize);
    this.buffer[bytePosition] = (byte) (buffer[bytePosition] | (firstByteBits << firstByteRightPaddingSize));

    int remainingBitsToWrite = targetNumBits - firstByteWriteSize;
    int currentByteOffset = bytePosition + 1;
    // The loop stops at 8 or fewer bits, so the last byte, even a full one, goes through the tail
    // code below.
    while (remainingBitsToWrite > 8) {
      this.buffer[currentByteOffset] = (byte) (bits >>> (remainingBitsToWrite - 8));
      remainingBitsToWrite -= 8;
      currentByteOffset++;
    }

    int lastByteRightPaddingSize = 8 - remainingBitsToWrite;
    this.buffer[currentByteOffset] = (byte) (buffer[currentByteOffset] & ((1 << lastByteRightPaddingSize) - 1));
    int mask = (1 << remainingBitsToWrite) - 1;
    int lastByteInputBits = bits & mask;
    this.buffer[currentByteOffset] =
      (byte) (buffer[currentByteOffset] | (lastByteInputBits << lastByteRightPaddingSize));
    skipBits(targetNumBits);
    checkInvariants();
  }

  public void advanceBit() {
    bitPosition++;
    if (bitPosition == 8) {
      bitPosition = 0;
      bytePosition++;
    }
    checkInvariants();
  }

  public final void checkInvariants() {
    // The position may reach the limit only when it is byte-aligned.
    Assertions.i(
        bytePosition >= 0
            && (bytePosition < limit || (bytePosition == limit && bitPosition == 0)));
  }
}
