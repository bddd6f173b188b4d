package com.cysalix.mixc;

/** Utilities for dealing with MPEG2-TS packets. */
@ds7
public final class TsPacketUtils {

  /**
   * Finds the first byte position of an MPEG-2 TS/PS sync byte.
   *
   * @param startOffset The start offset from which to search.
   * @param limit The limit index until which to search.
   * @return The first index of a TS/PS sync byte, or {@code limit} if no sync byte was found.
   */
  public static int findSyncByte(byte[] data, int startOffset, int limit) {
    // Returns startOffset unchanged when it is not below limit; limit must not exceed data.length.
    int index = startOffset;
    // 71 (0x47) is the TS sync byte.
    while (index < limit && data[index] != 71) {
      index++;
    }
    return index;
  }

  /**
   * Returns whether five consecutive 188-byte packets around {@code position}, within
   * [{@code startOffset}, {@code limit}), start with a sync byte.
   */
  public static boolean isSyncPattern(byte[] data, int startOffset, int limit, int position) {
    // A miss or an out-of-range slot resets the run, so the five hits must be adjacent packets.
    // For example, position 0 with startOffset 0 needs sync bytes at 0, 188, 376, 564 and 752.
    int consecutiveCount = 0;
    for (int i = -4; i <= 4; i++) {
      int packetPosition = i * 188 + position;
      if (packetPosition >= startOffset && packetPosition < limit && data[packetPosition] == 71) {
        consecutiveCount++;
        if (consecutiveCount == 5) {
          return true;
        }
      } else {
        consecutiveCount = 0;
      }
    }
    return false;
  }

  /**
   * Reads the PCR value from the packet at {@code firstTsPacketOfPesOffset}, or returns the unset
   * time (-9223372036854775807) if the packet carries none for {@code pcrPid}.
   */
  public static long readPcr(
      oe5 pcrParsableByteArray, int firstTsPacketOfPesOffset, int pcrPid) {
    pcrParsableByteArray.Y(firstTsPacketOfPesOffset);
    if (pcrParsableByteArray.a() < 5) {
      return -9223372036854775807L;
    }
    int tsPacketHeader = pcrParsableByteArray.s();
    if ((tsPacketHeader & 0x800000) != 0) { // transport_error_indicator != 0
      return -9223372036854775807L;
    }
    // The PID is the 13 bits just above the low byte of the header value.
    int pid = (tsPacketHeader & 0x001FFF00) >> 8;
    if (pid != pcrPid) {
      return -9223372036854775807L;
    }
    boolean adaptationFieldExists = (tsPacketHeader & 0x20) != 0;
    if (!adaptationFieldExists) { // adaption_field_control != '10' or '11'
      return -9223372036854775807L;
    }
    if (pcrParsableByteArray.L() >= 7 && pcrParsableByteArray.a() >= 7) {
      int flags = pcrParsableByteArray.L();
      // 0x10 is the PCR flag bit in the adaptation field flags.
      boolean pcrFlagSet = (flags & 0x10) == 16;
      if (pcrFlagSet) {
        byte[] pcrBytes = new byte[6];
        pcrParsableByteArray.n(pcrBytes, 0, pcrBytes.length);
        return parsePcrValue(pcrBytes);
      }
    }
    return -9223372036854775807L;
  }

  /** Parses PCR value from raw 6 bytes buffer. */
  public static long parsePcrValue(byte[] pcrBytes) {
    // This is the 33-bit PCR base: 32 bits from bytes 0-3 plus the top bit of byte 4, with the
    // extension dropped. For example, byte 3 = 1 and byte 4 = 0x80 give 3.
    return (((pcrBytes[0] & 0xFFL) << 25)
        | ((pcrBytes[1] & 0xFFL) << 17)
        | ((pcrBytes[2] & 0xFFL) << 9)
        | ((pcrBytes[3] & 0xFFL) << 1)
        | ((pcrBytes[4] & 0xFFL) >> 7));
  }
}
