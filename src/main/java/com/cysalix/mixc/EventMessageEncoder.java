package com.cysalix.mixc;

import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Utility class to encode EMSG data */
@UnstableApi
public final class EventMessageEncoder {

  public final ByteArrayOutputStream  bytes;
  public final DataOutputStream  output;

  /** Creates a new event message encoder. */
  public EventMessageEncoder() {
    bytes = new ByteArrayOutputStream(/* size= */ 512);
    output = new DataOutputStream(bytes);
  }

  /**
   * Encodes the given {@link EventMessage} into a byte array that follows the emsg format.
   *
   * @param eventMessage Event message for encode.
   * @return The encoded event message.
   */
  public byte[] encode(EventMessage eventMessage) {
    // The buffer is reused across calls, so it is cleared first; toByteArray returns a fresh copy
    // each time.
    bytes.reset();
    try {
      writeString(output, eventMessage.g);
      // A null value is written as an empty string, which still gets its terminator byte.
      String value = eventMessage.h;
      if (value == null) {
        value = "";
      }
      writeString(output, value);
      // Each long takes 8 bytes, big-endian.
      output.writeLong(eventMessage.i);
      output.writeLong(eventMessage.j);
      output.write(eventMessage.k);
      output.flush();
      return bytes.toByteArray();
    } catch (IOException e) {
      // Should never happen.
      throw new RuntimeException(e);
    }
  }

  public static void writeString( DataOutputStream output, String value)
      throws IOException {
    // writeBytes keeps only the low byte of each char, so "abc" becomes 61 62 63 followed by 00.
    output.writeBytes(value);
    // Entries are null-terminated.
    output.writeByte(0);
  }
}
