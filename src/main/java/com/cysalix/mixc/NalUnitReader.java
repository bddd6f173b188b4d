/*
 * Collects the bytes of one unit type at a time into a growable buffer, behind three fixed leading
 * bytes 0, 0 and 1. startNal opens collection only when the type matches, and appendData copies
 * byte ranges while collection is open. discardTail trims bytes off the end, closes collection and
 * marks the unit ended. reset clears both flags but leaves the data alone.
 */
package com.cysalix.mixc;

import java.util.Arrays;
import androidx.media3.common.util.Assertions;

public final class NalUnitReader {
  public final int type;
  public byte[] buffer;
  public int dataLength;
  public boolean isStarted;
  public boolean isEnded;
  public NalUnitReader(int type, int initialCapacity) {
    this.type = type;
    buffer = new byte[3 + initialCapacity];
    buffer[2] = 1;
  }
  public boolean hasEnded() {
    return isEnded;
  }

  public void reset() {
    isStarted = false;
    isEnded = false;
  }

  public void startNal(int nalType) {
    Assertions.checkState(!isStarted);
    isStarted = nalType == type;
    if (isStarted) {
      dataLength = 3;
      isEnded = false;
    }
  }

  public void appendData(byte[] data, int offset, int limit) {
    if (!isStarted) {
      return;
    }
    int readLength = limit - offset;
    if (buffer.length < dataLength + readLength) {
      // Growth doubles the needed size. For example, with dataLength 3, a capacity of 131 and 200
      // new bytes, 203 bytes are needed, so the buffer grows to 406.
      buffer = Arrays.copyOf(buffer, (dataLength + readLength) * 2);
    }
    System.arraycopy(data, offset, buffer, dataLength, readLength);
    dataLength += readLength;
  }

  public boolean discardTail(int discardPadding) {
    if (!isStarted) {
      return false;
    }

    dataLength -= discardPadding;
    isStarted = false;
    isEnded = true;
    return true;
  }
}
