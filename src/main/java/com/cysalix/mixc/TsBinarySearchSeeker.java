package com.cysalix.mixc;

import java.io.IOException;

/**
 * A binary search based seeker over the source in TS stream.
 */
public final class TsBinarySearchSeeker extends TsBaseSeekMap {

  /**
   * A {@link TsBaseSeekMap.TimestampSeeker} implementation that searches TS packets containing
   * PCR values.
   */
  public static final class TsSeekTimestampSearcher implements TsBaseSeekMap.TimestampSeeker {

    /**
     * The buffer is reused across reads. reset() empties it.
     */
    public final ByteReader packetBuffer;
    public final int pid;
    public final TsDataSource timestampAdjuster;
    public final int readSize;

    public TsSeekTimestampSearcher(int pid, TsDataSource timestampAdjuster, int readSize) {
      this.pid = pid;
      this.timestampAdjuster = timestampAdjuster;
      this.readSize = readSize;
      packetBuffer = new ByteReader();
    }

    @Override
    public TimestampSearchResult readTimestamp(ByteSource input, long targetTimestamp)
        throws IOException {
      long inputPosition = input.getPosition();
      // The read is capped by the bytes left in the input. For example, readSize 112800 with 50000
      // bytes remaining reads 50000. Zero remaining gives an empty buffer and no timestamp result.
      int bytesToSearch = (int) Math.min(readSize, input.getLength() - inputPosition);
      packetBuffer.reset(bytesToSearch);
      input.peekFully(packetBuffer.getData(), 0, bytesToSearch);
      return searchForTimestamp(packetBuffer, targetTimestamp, inputPosition);
    }

    @Override
    public void reset() {
      packetBuffer.wrap(Util.EMPTY_BYTE_ARRAY);
    }

    /**
     * Returns a {@link TimestampSearchResult} based on claimed timestamp of PCR packets in a
     * given {@link ByteReader}.
     *
     * @param packetBuffer       The {@link ByteReader} containing TS packets to search.
     * @param targetTimestamp    Target timestamp.
     * @param bufferStartPosition The position of the given {@link ByteReader} in the
     *                           stream.
     * @return The {@link TimestampSearchResult}.
     */
    public final TimestampSearchResult searchForTimestamp(
        ByteReader packetBuffer, long targetTimestamp, long bufferStartPosition) {
      // These offsets are relative to the buffer start. bufferStartPosition is added only when a
      // result is built.
      long startOfLastPacketPosition = -1L;
      long endOfLastPacketPosition = -1L;
      // -9223372036854775807L marks an unset timestamp.
      long lastPcrTimestamp = -9223372036854775807L;
      int endOfPacket = packetBuffer.limit();

      // 188 bytes is one MPEG-TS packet, so at least one whole packet must remain.
      while (packetBuffer.bytesLeft() >= 188) {
        int pcrMarkerPosition =
            TsPacketUtils.findSyncByte(packetBuffer.getData(), packetBuffer.getPosition(), endOfPacket);
        int pcrMarkerEnd = pcrMarkerPosition + 188;
        if (pcrMarkerEnd > endOfPacket) {
          // No more packets left in the buffer to search.
          break;
        }
        long pcrValue = TsPacketUtils.readPcrFromPacket(packetBuffer, pcrMarkerPosition, pid);
        if (pcrValue != -9223372036854775807L) {
          long pcrTimestamp = timestampAdjuster.adjustTsTimestamp(pcrValue);
          // If the first PCR found already passes the target, the target lies before this buffer
          // (overestimate). Otherwise the answer is the last packet whose PCR did not pass it.
          if (pcrTimestamp > targetTimestamp) {
            if (lastPcrTimestamp == -9223372036854775807L) {
              return TimestampSearchResult.overestimatedResult(pcrTimestamp, bufferStartPosition);
            } else {
              return TimestampSearchResult.targetFoundResult(bufferStartPosition + startOfLastPacketPosition);
            }
          } else if (TIMESTAMP_TOLERANCE_US + pcrTimestamp > targetTimestamp) {
            return TimestampSearchResult.targetFoundResult(bufferStartPosition + pcrMarkerPosition);
          }
          lastPcrTimestamp = pcrTimestamp;
          startOfLastPacketPosition = pcrMarkerPosition;
        }
        packetBuffer.setPosition(pcrMarkerEnd);
        // This advances for every packet, PCR or not. An underestimate therefore points past the
        // last whole packet scanned.
        endOfLastPacketPosition = pcrMarkerEnd;
      }
      if (lastPcrTimestamp != -9223372036854775807L) {
        return TimestampSearchResult.underestimatedResult(lastPcrTimestamp, bufferStartPosition + endOfLastPacketPosition);
      } else {
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
      }
    }

  }

  /**
   * 940 bytes is five 188-byte TS packets.
   */
  public static final int APPROX_BYTES_PER_FRAME = 940;
  public static final long TIMESTAMP_TOLERANCE_US = 100_000;

  public TsBinarySearchSeeker(
      TsDataSource timestampAdjuster,
      long durationUs,
      long inputLength,
      int pid,
      int timestampSearchBytes) {
    // 188L is the TS packet length. The timestamp range runs from 0 to durationUs + 1, and the
    // byte range from 0 to inputLength.
    super(
        new TsBaseSeekMap.DefaultSeekTimestampConverter(),
        new TsSeekTimestampSearcher(pid, timestampAdjuster, timestampSearchBytes),
        durationUs,
        0L,
        durationUs + 1,
        0L,
        inputLength,
        188L,
        APPROX_BYTES_PER_FRAME);
  }
}
